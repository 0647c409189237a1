/*
 * Wraps raw SVG bytes as a resource and rasterizes them with Batik on demand. convert asks
 * internalconvert for bytes, which validates the data, obtains an ImageTranscoder for the
 * requested type from the Transcoder wrapper and hands it to convertToImage. Transcoding errors
 * are reported to the message monitor and surface as a null result, which convert turns into an
 * IllegalStateException. The last requested type is kept in a field and reported by getKind.
 */
package com.cyvonia.xg.svg.internal;

import com.cyvonia.xg.svg.ISVGData;
import com.cyvonia.xg.svg.internal.transcoder.Transcoder;
import com.cyvonia.xlib.XSeriesMessageMonitor;
import com.cyvonia.xlib.resource.AbstractResource;
import com.cyvonia.xlib.resource.IResource;
import com.cyvonia.xlib.resource.SimpleDataResource;
import com.cyvonia.xlib.utils.ExceptionUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;

/**
 * SVG 数据类。
 */
public class SVGData extends AbstractResource implements ISVGData {

    private static final long serialVersionUID = -3286475352285425978L;

    /** SVG 图片实际数据值。 */
    private byte[] svgData;
    
    /** 数据转换的类型。 */
    private int type;
    
    /**
     * The array reference is stored as given; a null array is accepted here but makes any later
     * conversion throw NullPointerException.
     */
    public SVGData(String name, String local, byte[] svgData) {
        super(name, local);
        this.svgData = svgData;
    }
    
    /**
     * 转换成字节数据。
     * 
     * @param type
     *            类型
     * @return 转换后的数据，转换出错时为 null
     * @see ISVGData#CONVERTE_TYPE_PNG
     * @see ISVGData#CONVERTE_TYPE_JPEG
     */
    private byte[] internalconvert(int type) {
        // The type is recorded before any check, so getKind reports the requested type even when
        // the conversion then fails.
        this.type = type;
        if (this.svgData == null) {
            throw new NullPointerException("转换格式的svg数据为NULL！");
        }
        // A null transcoder from the wrapper means the type has no matching transcoder, so an
        // unsupported type fails before any parsing.
        ImageTranscoder transcoder = new Transcoder(type).getTranscoder();
        if (transcoder == null) {
            throw new IllegalStateException("不支持的数据转换格式，请确认type值是否正确！"); // $NON-NLS-1$
        }
        return convertToImage(transcoder, this.svgData);
    }
    
    @Override
    public IResource convert(int type) {
        byte[] resultData = internalconvert(type);
        // A null result means transcoding threw and was already logged; on success the new
        // resource reuses this name and local value and carries the type as its kind.
        if (resultData != null) {
            return SimpleDataResource.create(getName(), getLocal(), type, resultData);
        }
        throw new IllegalStateException("转换失败，请确认转换的数据是否正确"); // $NON-NLS-1$
    }
    
    /**
     * 用给定的转换器将 SVG 格式的图片转成图片数据。
     * @param transcoder
     *            图片转换器
     * @param svgData
     *            SVG 格式的输入数据
     * @return byte[] 返回转换成图片后的数据
     */
    private byte[] convertToImage (ImageTranscoder transcoder, byte[] svgData) {
        // Stays null whenever transcode throws, which is how failure reaches the caller.
        byte[] imageData = null;
        // 输入
        InputStream istream = new ByteArrayInputStream(svgData);
        TranscoderInput input = new TranscoderInput(istream);
        // 输出
        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        TranscoderOutput output = new TranscoderOutput(ostream);
        try {
            transcoder.transcode(input, output);
            // The bytes are copied out before the stream is flushed and closed.
            imageData = ostream.toByteArray();
            ostream.flush();
            ostream.close();
        } catch (TranscoderException e) {
            // 输入数据不合法时，会抛出异常
            XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
        } catch (IOException e) {
            XSeriesMessageMonitor.getMonitor().message(ExceptionUtils.getStackTrace(e, null), this);
        }

        return imageData;
    }
    
    
    /**
     * Returns 0 until convert has been called at least once.
     */
    public int getKind() {
        return this.type;
    }
    
    public String getURI() {
        // DO NO THING
        return null;
    }
    
    public String getURL() {
        // DO NO THING
        return null;
    }
    
    public long getContentLength() {
        // Measures the stored SVG source, not any converted image.
        return this.svgData != null ? this.svgData.length : 0;
    }
    
    /**
     * Hands out the internal array itself, so changes by the caller alter later conversions.
     */
    public byte[] getBytes() {
        return this.svgData;
    }
    
    public InputStream getInputStream() {
        return new ByteArrayInputStream(this.svgData);
    }
    
    public void dispose() {
        // DO NO THING        
    }
    
    public boolean isDisposed() {
        // DO NO THING
        return false;
    }

}
