/*
 * Builds a QR code bitmap from text with ZXing. The bit matrix is turned into black and white ARGB
 * pixels, and an optional logo is drawn scaled into the centre. Any exception makes the method
 * return null.
 */
package com.welrinia.make.money.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片
 */
public class EncodingUtils {

    /**
     * 生成 width x height 的二维码, logo 不为空时画在中间 (宽为二维码的 1/5); 失败返回 null
     */
    public static Bitmap createQRCode(String content, int width, int height, Bitmap logo) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Error-correction level H keeps the most redundancy, which leaves room for the centre
            // area the logo covers.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A margin of 1 keeps the quiet zone around the code thin.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The pixel array is row-major, so index y * width + x matches setPixels with a stride
            // of width.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // A set module becomes opaque black and an unset one opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null && logo.getWidth() > 0 && logo.getHeight() > 0) {
                // The scale shrinks the logo to one fifth of the code width; e.g. width 500 and a
                // 200 px logo give scale 0.5.
                float scale = width / 5f / logo.getWidth();
                Canvas canvas = new Canvas(bitmap);
                // Scaling about the centre lets the logo be drawn centred in unscaled coordinates:
                // the 200 px logo drawn at 150..350 maps to 200..300, which is 100 px wide, or 500
                // / 5.
                canvas.scale(scale, scale, width / 2f, height / 2f);
                canvas.drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
            }
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }
}
