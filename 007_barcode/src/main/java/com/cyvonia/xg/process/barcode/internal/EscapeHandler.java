package com.cyvonia.xg.process.barcode.internal;

public class EscapeHandler {
    /**
     * Decodes msg[pos, endPos) as a number in the given base; returns '?' if invalid.
     */
    private static char decodeChar(String msg, int pos, int endPos, int mode) {
        // A digit run cut short by the end of the message yields '?' without reading any digit, as
        // with \x4 at the end.
        if (endPos > msg.length()) return '?';
        int val = 0;
        for (int i = pos; i < endPos; ++i) {
            // Each digit shifts the value one place in the base before it is added. So \d065 gives
            // 0, then 6, then 65 ('A'), and \x41 gives 4, then 65.
            val *= mode;
            char ch = msg.charAt(i);
            switch (ch) {
            case '0':
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
                val += ch - '0';
                break;
            case '8':
            case '9':
                // A digit or letter too large for the base ends the decode with '?', as with 8 in
                // an octal escape.
                if (mode == 8) return '?';
                val += ch - '0';
                break;
            case 'A':
            case 'B':
            case 'C':
            case 'D':
            case 'E':
            case 'F':
                if (mode == 8 || mode == 10) return '?';
                val += 10 + ch - 'A';
                break;
            case 'a':
            case 'b':
            case 'c':
            case 'd':
            case 'e':
            case 'f':
                if (mode == 8 || mode == 10) return '?';
                val += 10 + ch - 'a';
                break;
            default:
                return '?';
            }
        }
        return (char)val;
    }
    
    /**
     * Parse escapes in the text message.
     * @param msg the message to parse 
     * @return the original message, parsed (only if escapes were found)
     */
     public static String parseEscapes(String msg) {
        // Null or backslash-free input is returned as the same object, which skips the copy.
        if (msg == null || msg.indexOf('\\') < 0) return msg;
        
        int len = msg.length();
        StringBuffer ret = new StringBuffer(len);
        for (int i = 0; i < len;) {
            char ch = msg.charAt(i++);
            // A backslash that is the last character fails this test and is appended as itself.
            if (ch == '\\' && i < len) {
                switch (ch = msg.charAt(i++)) {
                case '\\':
                    ch = '\\';
                    break;
                case 'n':
                    ch = '\n';
                    break;
                case 'r':
                    ch = '\r';
                    break;
                case 't':
                    ch = '\t';
                    break;
                case 'f':
                    ch = '\f';
                    break;
                case 'b':
                    ch = '\b';
                    break;
                case '0':
                    ch = '\0';
                    break;
                case 'd':
                    // Arguments are evaluated left to right, so pos gets the index after the
                    // letter and endPos that index plus three. Because i moves past the digits
                    // even when decoding fails, the digits are consumed rather than copied.
                    ch = decodeChar(msg, i, i += 3, 10);
                    break;
                case 'o':
                    ch = decodeChar(msg, i, i += 3, 8);
                    break;
                case 'x':
                    ch = decodeChar(msg, i, i += 2, 16);
                    break;
                case 'u':
                    ch = decodeChar(msg, i, i += 4, 16);
                    break;
                case 'c':
                    // \cd becomes U+00F0 and consumes the d. A c not followed by d is kept
                    // literally with its backslash, and the next character is then processed
                    // normally.
                    if (i < len && msg.charAt(i) == 'd') { i++; ch = '\u00f0'; break; }
                    ret.append('\\').append('c');
                    continue;
                case 'g':
                    // \gs maps to U+001D in the same way.
                    if (i < len && msg.charAt(i) == 's') { i++; ch = '\u001d'; break; }
                    ret.append('\\').append('g');
                    continue;
                default:
                	// Any other escape letter is kept with its backslash, so \q stays \q.
                	ret.append('\\').append(ch);
                	continue;
                }
            }

            // Reached by plain characters and by every escape that broke out of the switch.
            ret.append(ch);
        }

        return ret.toString();
    }
}
