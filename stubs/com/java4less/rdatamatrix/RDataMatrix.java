// Stand-in for the commercial Java4Less RDataMatrix class, which no registry serves. It holds only
// the members that DataMatrixClass uses and hands the encoding on to ZXing.
package com.java4less.rdatamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;

import java.awt.Color;
import java.awt.Graphics;

public class RDataMatrix {

    public static final int E_ASCII = 0;

    public String code;
    public int barType;
    public int dotPixels;
    public int encoding;
    public boolean processTilde;

    private int width;
    private int height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Paints each dark module as a dotPixels square on a light ground, the symbol in the middle of
    // the size set. With processTilde, "~1" stands for FNC1 and goes in as GS.
    public void paint(Graphics g) throws WriterException {
        String text = processTilde ? code.replace("~1", "\u001D") : code;
        BitMatrix symbol = new DataMatrixWriter().encode(text, BarcodeFormat.DATA_MATRIX, 0, 0);
        Graphics area = g.create(0, 0, width, height);
        area.setColor(Color.WHITE);
        area.fillRect(0, 0, width, height);
        area.setColor(Color.BLACK);
        int left = (width - symbol.getWidth() * dotPixels) / 2;
        int top = (height - symbol.getHeight() * dotPixels) / 2;
        for (int y = 0; y < symbol.getHeight(); y++) {
            for (int x = 0; x < symbol.getWidth(); x++) {
                if (symbol.get(x, y)) {
                    area.fillRect(left + x * dotPixels, top + y * dotPixels, dotPixels, dotPixels);
                }
            }
        }
        area.dispose();
    }
}
