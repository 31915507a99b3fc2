/*
 * Command-line demo that writes three PNGs into a folder. The first is a label built as in the
 * merged-label test, with 400-wide captions a quarter of 40 high. The other two are raw symbols
 * from both vendor encoders, which get the code text unchanged.
 */
package com.branetec;

import java.io.File;
import javax.imageio.ImageIO;

/** Writes label.png, onbarcode.png and j4l.png for a code such as (01)04012345678901(240)ABC123. */
public class LabelExample {

    public static void main(String[] args) throws Exception {
        String code = args[0];
        File folder = new File(args[1]);
        // mkdirs creates missing parents, and its result is ignored, so a folder it cannot create
        // only fails later in ImageIO.write.
        folder.mkdirs();
        ImageIO.write(DataMatrixClass.mergeImage(
                DataMatrixClass.getLabelText(DataMatrixClass.getStringTeibis21(code), 400, 40),
                DataMatrixClass.getDataMatrixImg(code),
                DataMatrixClass.getLabelText(DataMatrixClass.getStringTeilab21(code), 400, 40)),
                "png", new File(folder, "label.png"));
        ImageIO.write(DataMatrixClass.getOnBarcodeDataMatrix(code), "png", new File(folder, "onbarcode.png"));
        ImageIO.write(DataMatrixClass.getJ4LDataMatrix(code), "png", new File(folder, "j4l.png"));
    }
}
