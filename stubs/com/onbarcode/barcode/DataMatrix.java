// Stand-in for the commercial OnBarcode DataMatrix class, which no registry serves. It holds only
// the members that DataMatrixClass calls and hands the encoding on to ZXing.
package com.onbarcode.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.EnumMap;
import java.util.Map;

public class DataMatrix {

    private static final int MODULE_PIXELS = 4;
    private static final int QUIET_MODULES = 2;

    private int formatMode;
    private int fnc1Mode;
    private int dataMode;
    private boolean processTilde;
    private String data;

    /**
     * This stub stores formatMode and dataMode but never reads them, so ZXing alone picks the
     * symbol size and encodation. The OnBarcode class uses them to select the symbol format and
     * data mode.
     */
    public void setFormatMode(int formatMode) {
        this.formatMode = formatMode;
    }

    public void setFnc1Mode(int fnc1Mode) {
        this.fnc1Mode = fnc1Mode;
    }

    public void setProcessTilde(boolean processTilde) {
        this.processTilde = processTilde;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDataMode(int dataMode) {
        this.dataMode = dataMode;
    }

    // With processTilde, "~1" stands for FNC1 and goes in as GS; fnc1Mode 1 asks for a GS1 symbol.
    private BitMatrix encode() throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        if (fnc1Mode == 1) {
            hints.put(EncodeHintType.GS1_FORMAT, true);
            hints.put(EncodeHintType.DATA_MATRIX_COMPACT, true);
        }
        String text = processTilde ? data.replace("~1", "\u001D") : data;
        return new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 0, 0, hints);
    }

    public String getBarcodeInfo() throws WriterException {
        BitMatrix symbol = encode();
        return "DataMatrix " + symbol.getWidth() + "x" + symbol.getHeight();
    }

    public void drawBarcode(Graphics2D g, Rectangle2D area) throws WriterException {
        // Only the x and y of area are used, and the symbol is drawn at a fixed four pixels per
        // module whatever the area's size.
        paint(g, encode(), area == null ? 0 : (int) area.getX(), area == null ? 0 : (int) area.getY());
    }

    public BufferedImage drawBarcode() throws WriterException {
        BitMatrix symbol = encode();
        int side = 2 * QUIET_MODULES * MODULE_PIXELS;
        BufferedImage image = new BufferedImage(symbol.getWidth() * MODULE_PIXELS + side,
                symbol.getHeight() * MODULE_PIXELS + side, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        paint(g, symbol, 0, 0);
        g.dispose();
        return image;
    }

    private static void paint(Graphics2D g, BitMatrix symbol, int left, int top) {
        int quiet = QUIET_MODULES * MODULE_PIXELS;
        g.setColor(Color.WHITE);
        g.fillRect(left, top, symbol.getWidth() * MODULE_PIXELS + 2 * quiet,
                symbol.getHeight() * MODULE_PIXELS + 2 * quiet);
        g.setColor(Color.BLACK);
        for (int x = 0; x < symbol.getWidth(); x++) {
            for (int y = 0; y < symbol.getHeight(); y++) {
                if (symbol.get(x, y)) {
                    g.fillRect(left + quiet + x * MODULE_PIXELS, top + quiet + y * MODULE_PIXELS,
                            MODULE_PIXELS, MODULE_PIXELS);
                }
            }
        }
    }
}
