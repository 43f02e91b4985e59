/*
 * Turns an encoded image held in a ByteBuffer into raw interleaved pixel bytes. The buffer is
 * decoded through the AWT Toolkit and passed to ImageConverter. A color-space value read from the
 * options then picks the target BufferedImage format: 1 means gray, 4 means ARGB, and anything
 * else means RGB. The image is drawn into that format and unpacked into 1, 3 or 4 bytes per pixel.
 */
package com;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ImageDecoder {

    /**
     * Built once at class load by XORing each character with one of five values, chosen by its
     * index modulo 5.
     */
    private static final String decryptedKey;
    static {
        char[] enc = "".toCharArray();
        for (int i = 0; i < enc.length; i++) {
            switch (i % 5) {
                case 0:
                    enc[i] ^= 13;
                    break;
                case 1:
                    enc[i] ^= 1;
                    break;
                case 2:
                    enc[i] ^= 11;
                    break;
                case 3:
                    enc[i] ^= 103;
                    break;
                default:
                    enc[i] ^= 68;
            }
        }

        decryptedKey = new String(enc).intern();
    }

    protected static ByteBuffer decodeImage(DecodeOptions options, ByteBuffer buffer, DecodeOptions options1) throws DecodeException {
        // Rewinding makes the copy start at position 0 whatever was read before, so the whole
        // buffer up to its limit is copied.
        buffer.rewind();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);

        //Load image
        Image image = Toolkit.getDefaultToolkit().createImage(data);
        new ImageConverter(image).convert();

        //Get color space
        int color_space = 3; //Default
        try {
            // If this lookup or the color-space creation throws IOException, color_space stays 3,
            // which falls through to RGB.
            DecodeOptions options2 = options.getOption(decryptedKey);
            if (options2 != null) {
                PdfColorSpace function_step_1 = PdfColorSpace.create(options2, null);
                color_space = function_step_1.getValue(); //1 -> Gray, 4 -> ARGB, anything else -> RGB
            }
        } catch (IOException e) {
            //Keep the default color space
        }

        //Remap to correct format
        int format = BufferedImage.TYPE_INT_RGB; //Default
        // Values other than 1 or 4 keep TYPE_INT_RGB.
        switch (color_space) {
            case 1:
                format = BufferedImage.TYPE_BYTE_GRAY;
                break;
            case 4:
                format = BufferedImage.TYPE_INT_ARGB;
                break;
        }

        BufferedImage bufferedImage = new BufferedImage(image.getWidth(null), image.getHeight(null), format);
        // Drawing converts the decoded pixels into the chosen format.
        bufferedImage.getGraphics().drawImage(image, 0, 0, null);

        //Convert to byte[]
        data = null;
        if (format == BufferedImage.TYPE_BYTE_GRAY) { //Gray
            data = ((DataBufferByte) bufferedImage.getData().getDataBuffer()).getData();
        } else if (format == BufferedImage.TYPE_INT_ARGB) { //ARGB
            //Converted
            int[] int_data = ((DataBufferInt) bufferedImage.getData().getDataBuffer()).getData();
            data = new byte[int_data.length * 4];
            for (int i = 0; i < int_data.length; i++) {
                // Each packed int is split high byte first, so 0x80FF2010 becomes 0x80, 0xFF,
                // 0x20, 0x10 (alpha, red, green, blue).
                data[i * 4] = (byte) (int_data[i] >> 24);
                data[1 + i * 4] = (byte) (int_data[i] >> 16);
                data[2 + i * 4] = (byte) (int_data[i] >> 8);
                data[3 + i * 4] = (byte) int_data[i]; // Blue
            }
        } else if (format == BufferedImage.TYPE_INT_RGB) { //RGB
            //Converted
            int[] int_data = ((DataBufferInt) bufferedImage.getData().getDataBuffer()).getData();
            data = new byte[int_data.length * 3];
            for (int i = 0; i < int_data.length; i++) {
                // The alpha byte is dropped, so 0x00FF2010 becomes 0xFF, 0x20, 0x10.
                data[i * 3] = (byte) (int_data[i] >> 16);
                data[1 + i * 3] = (byte) (int_data[i] >> 8);
                data[2 + i * 3] = (byte) int_data[i]; // Blue
            }
        }

        // Wrapping leaves the position at 0 and the limit at data.length.
        ByteBuffer data_buffer = ByteBuffer.wrap(data);
        return data_buffer;

    }
}
