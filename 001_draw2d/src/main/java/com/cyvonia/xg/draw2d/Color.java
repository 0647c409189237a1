/*
 * Wraps an RGB value packed as red in bits 16 to 23, green in bits 8 to 15 and blue in bits 0 to
 * 7, and offers named constant colors. Both the int constructor and setColor mask the input to its
 * low 24 bits, so any higher bits are dropped. toString prints the packed value in hexadecimal.
 */
package com.cyvonia.xg.draw2d;

/**
 * 颜色类
 * 
 */
public class Color {

	// RGB颜色值, 只保留低24位
	private int color;

	/**
	 * Leaves the value at 0, which is the same value as BLACK.
	 */
	public Color() {
	}

	public Color(int color) {
		// Masking with 16777215 (0xFFFFFF) keeps bits 0 to 23, so the stored value stays within
		// 0..16777215. For example, 0xFF336699 becomes 0x336699 and -1 becomes 0xFFFFFF.
		this.color = color & 16777215;
	}

	public int getColor() {
		return color;
	}

	/**
	 * @param color
	 *            The color to set.
	 */
	public void setColor(int color) {
		this.color = color & 16777215;
	}

	public String toString() {
		// Integer.toHexString drops leading zeros, so BLUE prints as ff and BLACK as 0 rather than
		// six digits.
		return Integer.toHexString(color);
	}

	/**
	 * These constants are shared mutable instances, because setColor on one changes it for every
	 * holder. Build a new Color to get a variant instead of changing a constant.
	 */
	public final static Color BLACK = new Color(0);

	/**
	 * Each decimal constant equals the packed form of the triple in its trailing comment. For
	 * example, 14596231 = 222*65536 + 184*256 + 135.
	 */
	public final static Color BURLYWOOD = new Color(14596231);// (222,184,135)

	public final static Color CORAL = new Color(16744272);// (255,127,80)

	public final static Color CYAN = new Color(65535);// (0,255,255)

	public final static Color DARKGRAY = new Color(11119017);// (169,169,169)

	public final static Color DARKOLIVEGREEN = new Color(5597999);// (85,107,47)

	public final static Color DIMGRAY = new Color(6908265);// (105,105,105)

	public final static Color FORESTGREEN = new Color(2263842);// (34,139,34)

	public final static Color GOLD = new Color(16766720);// (255,215,0)

	public final static Color GREENYELLOW = new Color(11403055);// (173,255,47)

	public final static Color LIGHTCORAL = new Color(15761536);// (240,128,128)

	public final static Color LIGHTGRAY = new Color(13882323);// (211,211,211)

	public final static Color LIGHTSKYBLUE = new Color(8900346);// (135,206,250)

	public final static Color GREEN = new Color(65280);// (0,255,0)

	public final static Color ORANGERED = new Color(16729344);// (255,69,0)

	public final static Color PURPLE = new Color(8388736);// (128,0,128)

	public final static Color WHITE = new Color(16777215);

	public final static Color BLUE = new Color(255);// (0 ,0,255)

	public final static Color DARKBLUE = new Color(139);// (0,0,139)

	public final static Color DARKGREEN = new Color(25600);// (0,100,0)

	public final static Color DARKORANGE = new Color(16747520);// (255,140,0)

	public final static Color IVORY = new Color(16777200);// (255,255,240)

	public final static Color LIGHTCYAN = new Color(14745599);// (224,255,255)

	public final static Color LIGHTPINK = new Color(16758465);// (255,182,193)

	public final static Color OLIVE = new Color(8421376);// (128,128,0);

	public final static Color PINK = new Color(16761035);// (255,192,203);

	public final static Color RED = new Color(16711680);// (255,0,0);

	public final static Color WHITESMOKE = new Color(16119285);// (245,245,245);

	/**
	 * ACQUA has the same value as CYAN but is a separate instance. Color does not override equals,
	 * so ACQUA.equals(CYAN) and ACQUA == CYAN are both false.
	 */
	public final static Color ACQUA = new Color(65535);// (0,255,255)

	public final static Color DARKCYAN = new Color(35723);// (0,139,139)

	public final static Color DEEPPINK = new Color(16716947);// (255,20,147)

	public final static Color GRAY = new Color(8421504);// (128,128,128)

	public final static Color LINEN = new Color(16445670);// (250,240,230)

	public final static Color MEDIUMBLUE = new Color(205);// (0,0,205)

	public final static Color PLUM = new Color(14524637);// (221,160,221)

	public final static Color SILVER = new Color(12632256);// (192,192,192)

	public final static Color SNOW = new Color(16775930);// (255,250,250)

	public final static Color TEAL = new Color(32896);// (0,128,128)

	public final static Color VIOLET = new Color(15631086);// (238,130,238)

	public final static Color YELLO = new Color(16776960);
	
	/**
	 * From here on, values are written as red*65536 + green*256 + blue. For BROWN that gives
	 * 10813440 + 10752 + 42 = 10824234.
	 */
	public final static Color BROWN = new Color(165 * 65536 + 42 * 256 + 42);// (165,42,42)
	
	public final static Color CRIMSON = new Color(220 * 65536 + 20 * 256 + 60);// (220,20,60)
	
	public final static Color DARKRED = new Color(139 * 65536 + 0 * 256 + 0);// (139,0,0)
	
	public final static Color DEEPSKYBLUE = new Color(0 * 65536 + 191 * 256 + 255);// (0,191,255)
	
	public final static Color FLORALWHITE = new Color(255 * 65536 + 250 * 256 + 240);// (255,250,240)
	
	public final static Color GHOSTWHITE = new Color(248 * 65536 + 248 * 256 + 255);// (248,248,255)
	
	public final static Color LAVENDER = new Color(230 * 65536 + 230 * 256 + 250);// (230,230,250)
	
	public final static Color LIGHTBLUE = new Color(173 * 65536 + 216 * 256 + 230);// (173,216,230)
	
	public final static Color LIGHTGREEN = new Color(144 * 65536 + 238 * 256 + 144);// (144,238,144)
	
	public final static Color LIGHTYELLO = new Color(255 * 65536 + 255 * 256 + 224);// (255,255,224)
	
	public final static Color MAGENTA = new Color(255 * 65536 + 0 * 256 + 255);// (255,0,255)
	
	public final static Color NAVY = new Color(0 * 65536 + 0 * 256 + 128);// (0,0,128)
	
	public final static Color ORANGE = new Color(255 * 65536 + 165 * 256 + 0);// (255,165,0)
	
	public final static Color PALEGREEN = new Color(152 * 65536 + 251 * 256 + 152);// (152,251,152)
	
	public final static Color SKYBLUE = new Color(135 * 65536 + 206 * 256 + 235);// (135,206,235)
	
	public final static Color SPRINGGREEN = new Color(0 * 65536 + 255 * 256 + 127);// (0,255,127)
	
	public final static Color THISTLE = new Color(216 * 65536 + 191 * 256 + 216);// (216,191,216)
	
	public final static Color WHEATE = new Color(245 * 65536 + 222 * 256 + 179);// (245,222,179)
	
	public final static Color YELLOGREEN = new Color(154 * 65536 + 205 * 256 + 50);// (154,205,50)
	
	/**
	 * Written as a hex literal whose bytes split into red 0xEC, green 0xE9 and blue 0xD8.
	 */
	public final static Color WINDOWS_CLASSIC_BACKGROUND = new Color(0xECE9D8);
}
