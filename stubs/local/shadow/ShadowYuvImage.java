// Stand-in for the device's YUV to JPEG codec, which Robolectric lacks (its YuvImage writes
// nothing): turns an NV21 frame into a real JPEG with javax.imageio. Registered in
// robolectric.properties.
package shadow;

import android.graphics.Rect;
import android.graphics.YuvImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(YuvImage.class)
public class ShadowYuvImage {

	private byte[] data;
	private int width;
	private int height;

	@Implementation
	protected void __constructor__(byte[] yuv, int format, int width, int height, int[] strides) {
		this.data = yuv;
		this.width = width;
		this.height = height;
	}

	@Implementation
	protected boolean compressToJpeg(Rect rectangle, int quality, OutputStream stream) {
		// Unlike YuvImage, the rectangle isn't checked against the frame.
		BufferedImage image = new BufferedImage(rectangle.width(), rectangle.height(), BufferedImage.TYPE_INT_RGB);
		for (int y = rectangle.top; y < rectangle.bottom; y++) {
			for (int x = rectangle.left; x < rectangle.right; x++) {
				int luma = data[y * width + x] & 0xff;
				int chroma = width * height + (y / 2) * width + (x / 2) * 2;
				int v = (data[chroma] & 0xff) - 128;
				int u = (data[chroma + 1] & 0xff) - 128;
				int r = clamp(luma + 1.402 * v);
				int g = clamp(luma - 0.344 * u - 0.714 * v);
				int b = clamp(luma + 1.772 * u);
				image.setRGB(x - rectangle.left, y - rectangle.top, (r << 16) | (g << 8) | b);
			}
		}
		ImageWriter writer = ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam param = writer.getDefaultWriteParam();
		param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		param.setCompressionQuality(quality / 100f);
		try (ImageOutputStream out = ImageIO.createImageOutputStream(stream)) {
			writer.setOutput(out);
			writer.write(null, new IIOImage(image, null, null), param);
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			writer.dispose();
		}
	}

	private static int clamp(double value) {
		return (int) Math.max(0, Math.min(255, Math.round(value)));
	}
}
