/*
 * Holds the node tree and sizes of a vector drawable and paints it onto a Canvas. drawGroup walks
 * groups recursively, composing each group's transform onto its parent's matrix, clipping the
 * canvas with clip paths, and filling or stroking full paths after scaling viewport units to the
 * requested pixel size. Scratch paths, the final matrix, both paints and the PathMeasure are
 * shared fields whose contents are overwritten for each child.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import androidx.collection.ArrayMap;

import java.util.ArrayList;

public final class VectorDrawableState {
   public static final Matrix IDENTITY_MATRIX = new Matrix();
   /**
    * Scratch matrix rewritten for each path: the group's stacked matrix followed by the
    * viewport-to-pixel scale.
    */
   public final Matrix finalMatrix = new Matrix();
   public float baseWidth = 0.0F;
   public float baseHeight = 0.0F;
   /**
    * Viewport size in path units; drawGroup divides the target width and height by these to get
    * the pixel scale.
    */
   public float viewportWidth = 0.0F;
   public float viewportHeight = 0.0F;
   /**
    * Root alpha where 255 reads back as 1.0 from getAlpha; setAlpha truncates, so 0.5 becomes 127
    * and reads back as about 0.498.
    */
   public int rootAlpha = 255;
   public String rootName = null;
   public Boolean autoMirrored = null;
   public final VGroup rootGroup;
   public final Path tempPath;
   public final Path renderPath;
   public final ArrayMap pathNames = new ArrayMap(0);
   /**
    * Created on first use and then reused for every path, so each draw resets shader, alpha and
    * color filter before painting.
    */
   public Paint fillPaint;
   public Paint strokePaint;
   public PathMeasure pathMeasure;

   /**
    * Copies sizes, alpha, name and mirroring flag and builds new scratch paths from the source's;
    * paints, PathMeasure and finalMatrix start fresh.
    */
   public VectorDrawableState(VectorDrawableState copy) {
      this.rootGroup = new VGroup(copy.rootGroup, this.pathNames);
      this.tempPath = new Path(copy.tempPath);
      this.renderPath = new Path(copy.renderPath);
      this.baseWidth = copy.baseWidth;
      this.baseHeight = copy.baseHeight;
      this.viewportWidth = copy.viewportWidth;
      this.viewportHeight = copy.viewportHeight;
      this.rootAlpha = copy.rootAlpha;
      this.rootName = copy.rootName;
      if(copy.rootName != null) {
         this.pathNames.put(copy.rootName, this);
      }

      this.autoMirrored = copy.autoMirrored;
   }

   /**
    * Children are visited in list order; nested groups recurse with this group's stacked matrix.
    */
   public final void drawGroup(VGroup group, Matrix currentMatrix, Canvas canvas, int width, int height) {
      Matrix stackedMatrix = group.stackedMatrix;
      ArrayList children = group.children;
      // preConcat makes the group's own transform apply to points before any ancestor's; each
      // group owns its stackedMatrix, so recursion leaves the parent's intact.
      stackedMatrix.set(currentMatrix);
      stackedMatrix.preConcat(group.transform);
      // Pairs with the restore at the end, keeping clips added here away from siblings of this
      // group.
      canvas.save();

      VClipPath clipPath;
      for(int i = 0; i < children.size(); ++i) {
         VNode child = (VNode)children.get(i);
         if(child instanceof VGroup) {
            this.drawGroup((VGroup)child, stackedMatrix, canvas, width, height);
         } else if(child instanceof VClipPath) {
            clipPath = (VClipPath)child;
            // Pixel scale per axis, e.g. width 48 over a viewport width of 24 gives 2; minScale
            // later scales stroke widths.
            float scaleX = (float)width / this.viewportWidth;
            float scaleY = (float)height / this.viewportHeight;
            float minScale = Math.min(scaleX, scaleY);
            Matrix finalMatrix = this.finalMatrix;
            finalMatrix.set(stackedMatrix);
            finalMatrix.postScale(scaleX, scaleY);
            float[] value = new float[]{0.0F, 1.0F, 1.0F, 0.0F};
            stackedMatrix.mapVectors(value);
            float magnitudeX = (float)Math.hypot((double)value[0], (double)value[1]);
            float magnitudeY = (float)Math.hypot((double)value[2], (double)value[3]);
            float v0 = value[0];
            float v1 = value[1];
            float v2 = value[2];
            // The unit vectors (0,1) and (1,0) are mapped through the stacked matrix; cross is its
            // determinant, and its magnitude over the longer mapped vector gives the scale, e.g. a
            // uniform scale of 3 gives abs(0*0 - 3*3) / 3 = 3.
            float cross = v0 * value[3] - v1 * v2;
            float max = Math.max(magnitudeX, magnitudeY);
            float matrixScale;
            if(max > 0.0F) {
               matrixScale = Math.abs(cross) / max;
            } else {
               matrixScale = 0.0F;
            }

            // A collapsed transform, with zero determinant or zero vector lengths, skips the child
            // entirely, clip paths included.
            if(matrixScale == 0.0F) {
               continue;
            }

            Path path = this.tempPath;
            path.reset();
            androidx.core.graphics.PathParser.PathDataNode[] nodes = clipPath.pathData;
            if(nodes != null) {
               androidx.core.graphics.PathParser.nodesToPath(nodes, path);
            }

            Path renderPath = this.renderPath;
            renderPath.reset();
            if(clipPath instanceof ClipPathRenderer) {
               Path.FillType fillType;
               if(clipPath.fillType == 0) {
                  fillType = Path.FillType.WINDING;
               } else {
                  fillType = Path.FillType.EVEN_ODD;
               }

               renderPath.setFillType(fillType);
               // The clip shape is moved into pixel space first and stays on the canvas for later
               // children of this group.
               renderPath.addPath(path, finalMatrix);
               canvas.clipPath(renderPath);
            } else {
               VFullPath fullPath = (VFullPath)clipPath;
               float start = fullPath.trimPathStart;
               // Trimming runs only when either end is trimmed; the offset shifts both ends and
               // the modulo wraps them back into 0 to 1.
               if(start != 0.0F || fullPath.trimPathEnd != 1.0F) {
                  float offset = fullPath.trimPathOffset;
                  float start0 = (start + offset) % 1.0F;
                  float end0 = (fullPath.trimPathEnd + offset) % 1.0F;
                  PathMeasure pathMeasure = this.pathMeasure;
                  if(pathMeasure == null) {
                     pathMeasure = new PathMeasure();
                     this.pathMeasure = pathMeasure;
                  }

                  pathMeasure.setPath(path, false);
                  float length = this.pathMeasure.getLength();
                  start0 *= length;
                  end0 *= length;
                  path.reset();
                  // A wrapped range becomes two segments: start 0.5, end 1.0 and offset 0.25 give
                  // 0.75 and 0.25 of the length, so 0.75L to L plus 0 to 0.25L.
                  if(start0 > end0) {
                     this.pathMeasure.getSegment(start0, length, path, true);
                     this.pathMeasure.getSegment(0.0F, end0, path, true);
                  } else {
                     this.pathMeasure.getSegment(start0, end0, path, true);
                  }

                  path.rLineTo(0.0F, 0.0F);
               }

               renderPath.addPath(path, finalMatrix);
               ComplexColor fillColorState = fullPath.fill;
               // Fill is painted only when there is a gradient shader or a color value other than
               // 0.
               if((Shader)fillColorState.shader != null || fillColorState.color != 0) {
                  if(this.fillPaint == null) {
                     this.fillPaint = new Paint(1);
                     this.fillPaint.setStyle(Paint.Style.FILL);
                  }

                  Paint fillPaint = this.fillPaint;
                  Shader gradient = (Shader)fillColorState.shader;
                  if(gradient != null) {
                     gradient.setLocalMatrix(finalMatrix);
                     fillPaint.setShader(gradient);
                     fillPaint.setAlpha(Math.round(fullPath.fillAlpha * 255.0F));
                  } else {
                     fillPaint.setShader(null);
                     fillPaint.setAlpha(255);
                     int color = fillColorState.color;
                     float alpha = fullPath.fillAlpha;
                     // reading the field initializes VectorCompat
                     PorterDuff.Mode defaultTintMode = VectorCompat.DEFAULT_TINT_MODE;
                     // Keeps the color's RGB and scales its alpha byte by fillAlpha with
                     // truncation: alpha 255 with fillAlpha 0.5 gives 127.
                     fillPaint.setColor(color & 0xffffff | (int)(Color.alpha(color) * alpha) << 24);
                  }

                  fillPaint.setColorFilter(null);
                  Path.FillType fillType;
                  if(fullPath.fillType == 0) {
                     fillType = Path.FillType.WINDING;
                  } else {
                     fillType = Path.FillType.EVEN_ODD;
                  }

                  renderPath.setFillType(fillType);
                  canvas.drawPath(renderPath, fillPaint);
               }

               ComplexColor strokeColorState = fullPath.stroke;
               if((Shader)strokeColorState.shader != null || strokeColorState.color != 0) {
                  if(this.strokePaint == null) {
                     this.strokePaint = new Paint(1);
                     this.strokePaint.setStyle(Paint.Style.STROKE);
                  }

                  Paint strokePaint = this.strokePaint;
                  Paint.Join stroke = fullPath.strokeJoin;
                  // A null join or cap leaves whatever value the shared paint still holds from an
                  // earlier path.
                  if(stroke != null) {
                     strokePaint.setStrokeJoin(stroke);
                  }

                  Paint.Cap stroke1 = fullPath.strokeCap;
                  if(stroke1 != null) {
                     strokePaint.setStrokeCap(stroke1);
                  }

                  strokePaint.setStrokeMiter(fullPath.strokeMiter);
                  Shader gradient = (Shader)strokeColorState.shader;
                  if(gradient != null) {
                     gradient.setLocalMatrix(finalMatrix);
                     strokePaint.setShader(gradient);
                     strokePaint.setAlpha(Math.round(fullPath.strokeAlpha * 255.0F));
                  } else {
                     strokePaint.setShader(null);
                     strokePaint.setAlpha(255);
                     int color = strokeColorState.color;
                     float alpha = fullPath.strokeAlpha;
                     // reading the field initializes VectorCompat
                     PorterDuff.Mode defaultTintMode = VectorCompat.DEFAULT_TINT_MODE;
                     strokePaint.setColor(color & 0xffffff | (int)(Color.alpha(color) * alpha) << 24);
                  }

                  strokePaint.setColorFilter(null);
                  // Width scales with both the smaller viewport scale and the matrix scale: width
                  // 2 with minScale 2 and matrixScale 1.5 gives 6 pixels.
                  strokePaint.setStrokeWidth(fullPath.strokeWidth * (minScale * matrixScale));
                  canvas.drawPath(renderPath, strokePaint);
               }
            }
         }
      }

      canvas.restore();
   }

   public float getAlpha() {
      return (float)this.getRootAlpha() / 255.0F;
   }

   public int getRootAlpha() {
      return this.rootAlpha;
   }

   public void setAlpha(float alpha) {
      this.setRootAlpha((int)(alpha * 255.0F));
   }

   public void setRootAlpha(int alpha) {
      this.rootAlpha = alpha;
   }

   public VectorDrawableState() {
      this.rootGroup = new VGroup();
      this.tempPath = new Path();
      this.renderPath = new Path();
   }
}
