/*
 * Checks DataMatrixClass by decoding its images with ZXing's DataMatrixReader. A GS1 code text
 * written with bracketed application identifiers is turned into GS-separated text. It is then
 * split at "(240)" into two caption strings, drawn as captions and merged with the symbol. The two
 * vendor encoders are checked through their "~1" handling. The decode helper passes each image
 * through a luminance source and HybridBinarizer, so the tests compare plain decoded text.
 */
package com.branetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.datamatrix.DataMatrixReader;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

class DataMatrixClassTest {

    private static final String CODE = "(01)04012345678901(240)ABC123";
    private static final String PREPARED = "\u001D0104012345678901\u001D240ABC123";

    private static Result decode(BufferedImage image) throws Exception {
        return new DataMatrixReader().decode(
                new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(image))));
    }

    @Test
    void dataMatrixImgHoldsThePreparedTextAndKeepsIt() throws Exception {
        assertEquals(PREPARED, decode(DataMatrixClass.getDataMatrixImg(CODE)).getText());
        // getEingabetest keeps the prepared text of the last getDataMatrixImg call, so this
        // assertion depends on the line above having run first.
        assertEquals(PREPARED, DataMatrixClass.getEingabetest());
        // A code with no "(240)" part throws StringIndexOutOfBoundsException, so callers must
        // supply both identifiers.
        assertThrows(StringIndexOutOfBoundsException.class,
                () -> DataMatrixClass.getDataMatrixImg("(01)04012345678901"));
    }

    @Test
    void codeTextIsPreparedAndSplitAt240() {
        assertEquals(PREPARED, PrepareString.prepareCodewith21(CODE));
        // The split keeps "(240)" with the second part, and the first part ends right before it.
        assertEquals("(01)04012345678901", DataMatrixClass.getStringTeibis21(CODE));
        assertEquals("(240)ABC123", DataMatrixClass.getStringTeilab21(CODE));
    }

    @Test
    void labelTextIsDrawnInAQuarterHighImage() {
        BufferedImage text = DataMatrixClass.getLabelText("(240)ABC123", 400, 40);
        assertEquals(400, text.getWidth());
        // Width is used as given, while height is a quarter of the 40 passed in: 40 / 4 = 10.
        assertEquals(10, text.getHeight());
        int white = 0;
        int dark = 0;
        for (int x = 0; x < 400; x++) {
            // Masking with 0xFFFFFF drops alpha, so only the colour is compared.
            int rgb = text.getRGB(x, 2) & 0xFFFFFF;
            white += rgb == 0xFFFFFF ? 1 : 0;
            // Dark pixels count only in the first 20 columns, so the text must start near the left
            // edge rather than be centred.
            dark += rgb != 0xFFFFFF && x < 20 ? 1 : 0;
        }
        assertTrue(white > 0 && dark > 0);
    }

    @Test
    void mergedLabelStillDecodes() throws Exception {
        BufferedImage label = DataMatrixClass.mergeImage(
                DataMatrixClass.getLabelText(DataMatrixClass.getStringTeibis21(CODE), 400, 40),
                DataMatrixClass.getDataMatrixImg(CODE),
                DataMatrixClass.getLabelText(DataMatrixClass.getStringTeilab21(CODE), 400, 40));
        // 420 leaves 400 pixels besides the two 10-pixel captions.
        assertEquals(420, label.getHeight());
        // The captions must not disturb the symbol, because the whole merged image still has to
        // decode.
        assertEquals(PREPARED, decode(label).getText());
    }

    @Test
    void onBarcodeGivesAGs1Symbol() throws Exception {
        Result result = decode(DataMatrixClass.getOnBarcodeDataMatrix("0104012345678901~1240ABC123"));
        assertEquals(PREPARED, result.getText());
        // "]d2" is the symbology identifier ZXing reports for a GS1 Data Matrix, one that starts
        // with FNC1.
        assertEquals("]d2", result.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
    }

    @Test
    void j4lTurnsTildeOneIntoGs() throws Exception {
        // Input starting with digits gets no leading GS, and only the "~1" becomes GS.
        assertEquals("01040123\u001D240ABC",
                decode(DataMatrixClass.getJ4LDataMatrix("01040123~1240ABC")).getText());
    }
}
