/*
 * Maps a conversion type code to a fresh Batik image transcoder, configuring JPEG output with a
 * fixed quality; each call to getTranscoder builds a new instance.
 */
package com.cyvonia.xg.svg.internal.transcoder;

import com.cyvonia.xg.svg.ISVGData;

import org.apache.batik.transcoder.image.ImageTranscoder;
import org.apache.batik.transcoder.image.JPEGTranscoder;
import org.apache.batik.transcoder.image.PNGTranscoder;

/**
 * 按转换类型选择 Batik 图像转换器.
 */
public class Transcoder {

    /**
     * Batik's JPEG quality hint, on a scale of 0 to 1, where a higher value keeps more detail and
     * gives larger files.
     */
    private static final float JPEG_QUALITY = 0.9f;

    private final int type;

    public Transcoder(int type) {
        this.type = type;
    }

    /**
     * @return 对应类型的转换器, 不支持的类型返回 null.
     */
    public ImageTranscoder getTranscoder() {
        switch (type) {
        case ISVGData.CONVERTE_TYPE_PNG:
            return new PNGTranscoder();
        case ISVGData.CONVERTE_TYPE_JPEG:
            JPEGTranscoder jpeg = new JPEGTranscoder();
            // Only the JPEG branch sets a hint, so the PNG transcoder runs with Batik's defaults.
            jpeg.addTranscodingHint(JPEGTranscoder.KEY_QUALITY, JPEG_QUALITY);
            return jpeg;
        default:
            return null;
        }
    }

}
