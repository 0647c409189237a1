/*
 * Builds a fresh ImageDataGenerator for the given edit bench and requester on each call and asks
 * it to generate image data under requestId, keeping no state between calls.
 */
package com.cyvonia.xg.gef.util;

import com.cyvonia.xg.gef.IEditBench;
import com.cyvonia.xg.gef.internal.ImageDataGenerator;
import com.cyvonia.xlib.IDataRequestor;
import com.cyvonia.xlib.resource.IResource;

public class ImageExportUtil {

    public static void exportImage(String requestId, IEditBench editBench, IDataRequestor<String, IResource> requester) {
        ImageDataGenerator generator = new ImageDataGenerator(editBench, requester);
        generator.generate(requestId);
    }
    
}
