package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class GradientShadowOp extends ShadowOp {
	public final Vec2 start;
	public final float offsetX;
	public final float offsetY;

	public GradientShadowOp(Vec2 start, float offsetX, float offsetY) {
		this.start = start;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}

	@Override
	public final void draw(Matrix matrix, ShadowPaintSpec style,
					 int blurRadius, Canvas canvas) {
		Vec2 vec = start;
		// Length of the shadow strip, from the point (offsetX, offsetY) to start. Example: start
		// (3, 4) with both offsets 0 gives 5.
		float dist = (float) Math.hypot(vec.x - offsetX, vec.y - offsetY);
		RectF bounds = new RectF(0.0f, 0.0f, dist, 0.0f);
		Matrix shadowMatrix = this.shadowMatrix;
		shadowMatrix.set(matrix);
		shadowMatrix.preTranslate(offsetX, offsetY);
		shadowMatrix.preRotate(calculateAngle());
		style.getClass();
		// These two steps make the rect run from -blurRadius to 0 in y. Example: blur 8 gives top
		// -8 and bottom 0.
		bounds.bottom += (float) blurRadius;
		bounds.offset(0.0f, -((float) blurRadius));
		// colors is a shared static array, overwritten on every draw.
		int[] colorArray = ShadowPaintSpec.colors;
		colorArray[0] = style.startColor;
		colorArray[1] = style.midColor;
		colorArray[2] = style.endColor;
		Paint paint = style.paint;
		paint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, colorArray,
				ShadowPaintSpec.positions, Shader.TileMode.CLAMP));
		canvas.save();
		canvas.concat(shadowMatrix);
		canvas.drawRect(bounds, paint);
		canvas.restore();
	}

	public final float calculateAngle() {
		Vec2 vec = start;
		// When vec.x equals offsetX, the float division gives infinity and atan returns plus or
		// minus 90 degrees.
		return (float) Math.toDegrees(
				Math.atan((vec.y - offsetY) / (vec.x - offsetX)));
	}
}
