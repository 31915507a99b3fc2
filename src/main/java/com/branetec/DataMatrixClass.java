/*
 * Builds Data Matrix images from an element string using three encoder libraries, and composes
 * label images around them. getDataMatrixImg first passes the string through
 * PrepareString.prepareCodewith21, keeps that result in a static field, and copies the ZXing bit
 * matrix into an image pixel by pixel. The two other encoders receive the raw string. getLabelText
 * renders a text strip, mergeImage stacks three images vertically, and the split helpers cut the
 * input at its first "(240)".
 */
package com.branetec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.java4less.rdatamatrix.RDataMatrix;
import com.onbarcode.barcode.DataMatrix;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class DataMatrixClass {

    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;
    /**
     * Holds the prepared string from the most recent getDataMatrixImg call; it is shared by all
     * callers and stays null until the first call.
     */
    private static String eingabetest = null;

    public static BufferedImage getDataMatrixImg(String code) {

        // Throws StringIndexOutOfBoundsException when the input contains no "(240)", because the
        // split index is then -1.
        code = PrepareString.prepareCodewith21(code);
        eingabetest = code;

        // 400 by 400 is only the requested pixel size, so the matrix dimensions are read back
        // below rather than assumed.
        BitMatrix bMatrix = new DataMatrixWriter().encode(code, BarcodeFormat.DATA_MATRIX, 400, 400);

        int width = bMatrix.getWidth();

        int height = bMatrix.getHeight();

        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Set bits become opaque black and clear bits opaque white, so the result has no
                // transparent pixels.
                image.setRGB(x, y, bMatrix.get(x, y) ? BLACK : WHITE);
            }
        }
        return image;

    }

    public static BufferedImage getLabelText(String help, int w, int h) {

        // Scratch image used only to obtain metrics for the 4-point font; with h = 100 it is 100
        // by 50, and it is discarded once the text is measured.
        BufferedImage image = new BufferedImage(100, h / 2, BufferedImage.TYPE_INT_RGB);

        Graphics2D g2d = image.createGraphics();
        Font font = new Font("Arial", Font.PLAIN, 4);

        g2d.setFont(font);

        FontMetrics fm = g2d.getFontMetrics();

        int width = fm.stringWidth(help);

        int height = fm.getHeight();
        g2d.dispose();

        // The returned strip is w wide and a quarter of h tall, so h = 100 gives a 25-pixel strip.
        BufferedImage textLine = new BufferedImage(w, h / 4, BufferedImage.TYPE_INT_RGB);

        g2d = textLine.createGraphics();

        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        g2d.setRenderingHint(RenderingHints.KEY_DITHERING,
                RenderingHints.VALUE_DITHER_ENABLE);
        g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        // Setting the interpolation key again replaces the bicubic value above, so bilinear is the
        // setting in effect.
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);
        g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                RenderingHints.VALUE_STROKE_PURE);
        g2d.setFont(font);
        // Fills only the area the measured text occupies, using the colour in effect before black
        // is set below.
        g2d.fillRect(0, 0, width, height);
        g2d.setColor(Color.BLACK);

        // The baseline is at y = 4, which with a 4-point font puts the text against the strip's
        // top edge.
        g2d.drawString(help, 0, 4);
        g2d.dispose();

        return textLine;
    }

    public static BufferedImage mergeImage(BufferedImage top, BufferedImage gs1, BufferedImage bottom) {

        // The output width comes from the middle image, so a wider top or bottom image is clipped
        // and a narrower one leaves transparent pixels on the right.
        int w = gs1.getWidth();
        // The three parts stand one under the other: top, then gs1, then bottom.
        int h = (top.getHeight() + gs1.getHeight() + bottom.getHeight());
        BufferedImage combined = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);

        Graphics g = combined.getGraphics();

        g.drawImage(top, 0, 0, null);

        // Each image starts where the previous one ends: heights 25, 400 and 25 place them at y =
        // 0, 25 and 425 in a 450-pixel image.
        g.drawImage(gs1, 0, top.getHeight(), null);

        g.drawImage(bottom, 0, top.getHeight() + gs1.getHeight(), null);
        g.dispose();

        return combined;
    }
    
    public static BufferedImage getOnBarcodeDataMatrix(String code) throws Exception{
        DataMatrix onBar = new DataMatrix();
        onBar.setFormatMode(1);
        onBar.setFnc1Mode(1);
        onBar.setProcessTilde(true);
        onBar.setData(code);
        onBar.setDataMode(1);
        onBar.getBarcodeInfo();
        BufferedImage onImg = new BufferedImage(100, 100, BufferedImage.TYPE_INT_ARGB);
        Graphics2D onGraph = onImg.createGraphics();
        // This draws into the 100 by 100 image, which is not returned; the caller gets the
        // separate image produced by the no-argument drawBarcode.
        onBar.drawBarcode(onGraph, null);
        onGraph.dispose();
        return onBar.drawBarcode();
        
    }
    
    public static BufferedImage getJ4LDataMatrix(String code) throws Exception{
        RDataMatrix rData = new RDataMatrix();
        rData.setSize(500, 500);
        rData.code = code;
        rData.barType = 31;
        rData.dotPixels = 6;
        rData.encoding = RDataMatrix.E_ASCII ;
        rData.processTilde = true;
        // The barcode is painted into this 500 by 500 image, which matches the size passed to
        // setSize, and this image is the one returned.
        BufferedImage onImg = new BufferedImage(500, 500, BufferedImage.TYPE_INT_ARGB);
        Graphics2D onGraph = onImg.createGraphics();
        rData.paint(onGraph);
        onGraph.dispose();
        return onImg;
    }
    
    /**
     * Returns the part of the input before "(240)" with its parentheses kept; getStringTeilab21
     * returns the rest.
     */
    public static String getStringTeibis21(String code){
        return PrepareString.getStringUntil21(code);
        }
    
    public static String getStringTeilab21(String code){
        return PrepareString.getStringUpTo21(code);
    }

    public static String getEingabetest() {
        return eingabetest;
    }

}
