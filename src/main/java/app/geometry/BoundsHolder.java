/*
 * Keeps a non-null shape in source and, while being built, walks the shape's corner points to find
 * their bounding box. A kind of 0 means the payload is read as a RectShape, and every other kind
 * reads it as a PointShape, so a payload of the other class throws ClassCastException. A null
 * shape is rejected by Preconditions.checkNotNull before kind is read.
 */
package app.geometry;

import sources.AppConstants;

import app.math.PointShape;
import app.math.RectShape;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.common.internal.Preconditions;

public final class BoundsHolder {
    public final AppConstants source;

    public BoundsHolder(AppConstants shape) {
        this.source = Preconditions.checkNotNull(shape);
        // Bounding box of the corner points; the resulting Rect is not kept.
        switch (shape.kind) {
            case 0:
                Point[] rectPoints = ((RectShape) shape.payload).points;
                if (rectPoints != null) {
                    int minX = Integer.MAX_VALUE;
                    int minY = Integer.MAX_VALUE;
                    int maxY = Integer.MIN_VALUE;
                    int maxX = Integer.MIN_VALUE;
                    // Each point widens the box: (2,5) and (7,1) give minX 2, minY 1, maxX 7, maxY
                    // 5, so Rect(2, 1, 7, 5). An empty array leaves the MAX/MIN starting values in
                    // place, and a null element throws NullPointerException.
                    for (int index = 0; index < rectPoints.length; index++) {
                        Point point = rectPoints[index];
                        minX = Math.min(minX, point.x);
                        maxX = Math.max(maxX, point.x);
                        minY = Math.min(minY, point.y);
                        maxY = Math.max(maxY, point.y);
                    }
                    new Rect(minX, minY, maxX, maxY);
                    break;
                }
                break;
            default:
                PointShape pointShape = (PointShape) shape.payload;
                // A null points array skips the box entirely, as in the kind 0 branch.
                if (pointShape.points != null) {
                    int minX = Integer.MAX_VALUE;
                    int minY = Integer.MAX_VALUE;
                    int maxY = Integer.MIN_VALUE;
                    int maxX = Integer.MIN_VALUE;
                    for (int index = 0; index < pointShape.points.length; index++) {
                        Point point = pointShape.points[index];
                        minX = Math.min(minX, point.x);
                        maxX = Math.max(maxX, point.x);
                        minY = Math.min(minY, point.y);
                        maxY = Math.max(maxY, point.y);
                    }
                    new Rect(minX, minY, maxX, maxY);
                    break;
                }
                break;
        }
        switch (shape.kind) {
            case 0:
                Point[] rectPoints = ((RectShape) shape.payload).points;
                return;
            default:
                Point[] shapePoints = ((PointShape) shape.payload).points;
                return;
        }
    }
}
