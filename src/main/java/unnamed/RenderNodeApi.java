/*
 * Abstracts a render node. It covers transform, alpha, camera distance, pivot, elevation, shadow
 * color and blend mode properties, outline and clip setup, display list recording and drawing, and
 * teardown through discard, release and reset. Size, pivot and spot shadow color travel as single
 * long values.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Outline;

public interface RenderNodeApi {
   RenderPolicy DEFAULT_POLICY = RenderPolicy.DEFAULT;

   /**
    * Clipping to bounds is on unless an implementation overrides this.
    */
   default boolean isClippedToBounds() {
      return true;
   }

   void setRotationX(float value);

   Matrix getMatrix();

   void draw(CanvasWrapper canvas, LayoutDirectionKind layoutDirection, DensityScale density, DrawBlock block);

   void setPosition(int x, int y, long size);

   float getRotationX();

   void setScaleX(float value);

   float getRotationY();

   float getRotationZ();

   float getScaleX();

   int getAmbientShadowColor();

   void setPivot(long pivot);

   long getPivot();

   float getScaleY();

   void invalidate();

   void setAlpha(float value);

   float getAlpha();

   void setCameraDistance(float value);

   float getCameraDistance();

   void discardDisplayList();

   void recordDisplayList();

   long getSize();

   void setSize(long size);

   void setOutline(Outline outline, long size);

   void discard();

   void setTranslationX(float value);

   void setAmbientShadowColor(int color);

   float getTranslationX();

   void release();

   float getTranslationY();

   void reset();

   void setCanvasHolder(CanvasOwner holder);

   void setClip(boolean clip);

   int getBlendMode();

   float getElevation();

   RenderLayer getLayer();

   void setBlendMode(int mode);

   void flush();

   void setSpotShadowColor(long color);
}
