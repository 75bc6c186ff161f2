/*
 * Paints a soft shadow inside the view's own bounds along any mix of its four sides, and pads the
 * framed content by the shadow radius so children sit clear of it. onSizeChanged caches the size,
 * onMeasure turns the side mask cornerFlags into padding, and onDraw builds the shadow from
 * rectangular strips filled with linear gradients and pie-slice wedges filled with radial
 * gradients. Every piece goes through two primitives that put a new shader into the one shared
 * Paint. The mode in offsetY picks the layout: 1 uses radius alone, while 256 also uses offset and
 * a corner mask in offsetX (1 top-left, 0x10 bottom-left, 0x100 top-right, 0x1000 bottom-right)
 * that changes how the pieces end at each corner. The two setters store a value and ask for both a
 * new layout and a redraw; every coordinate comes from the cached width and height, which stay 0
 * until the first size change.
 */
package fish.live.utils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.widget.FrameLayout;

/**
 * A frame that paints a gradient shadow along chosen sides and pads its content by the shadow radius.
 * Side flags: 0x1 left, 0x10 top, 0x100 right, 0x1000 bottom.
 */
public final class TagView extends FrameLayout {
    /**
     * One Paint serves every piece. onDraw resets it at the start of each frame, and each piece
     * replaces its shader, so pieces are drawn strictly one after another and no piece may rely on
     * a shader left by an earlier one.
     */
    private Paint paint = new Paint();
    /**
     * Colour at the strong end of every gradient; the other end is transparent white, so whatever
     * alpha this colour carries is the most the shadow ever reaches.
     */
    private int shadowColor;
    /**
     * Depth of the shadow band in mode 1, the padding onMeasure applies to each flagged side after
     * truncation to int, and the radius of every radius-only corner wedge.
     */
    private float radius;
    // sides that carry a shadow
    private int cornerFlags;
    // ends of the shadow that are pulled in by the offset
    private int offsetX;
    // drawing mode: 1 plain sides, 256 sides with offset ends
    private int offsetY;
    /**
     * Only mode 256 reads it. It is added to radius for the band depth, sets the clear share
     * offset / (radius + offset) at the start of the corner gradients, and is how far a strip end
     * at a set corner bit is pulled in.
     */
    private float offset;
    /**
     * Width from onSizeChanged; it stays 0 until the first size change, and every right-hand
     * coordinate is measured back from it.
     */
    private int width;
    /**
     * Height from onSizeChanged; 0 until the first size change, and every bottom coordinate is
     * measured up from it.
     */
    private int height;

    /**
     * Draws the shadow pieces for the current side mask and mode, reading only fields, so it
     * depends on onSizeChanged having stored a size first.
     */
    @Override
    protected final void onDraw(Canvas canvas) {
        // super.onDraw runs first; child views are drawn after onDraw, so the shadow pieces end up
        // underneath them.
        super.onDraw(canvas);
        // reset clears the shader and flags left by the last piece of the previous frame, so
        // anti-aliasing has to be turned on again after it.
        paint.reset();
        // Anti-aliasing smooths the curved edges of the pie-slice wedges.
        paint.setAntiAlias(true);

        // fades from the shadow colour to transparent white
        int[] colors = {shadowColor, 0x00FFFFFF};

        // offsetY picks the drawing mode: 1 lays out pieces from radius alone, 256 also uses
        // offset and the corner mask in offsetX, and any other value draws nothing after
        // super.onDraw.
        if (offsetY == 1) {
            // Stops 0 and 1 put shadowColor exactly at each gradient's start point and transparent
            // at its end; CLAMP repeats those end colours outside that span.
            float[] positions = {0, 1};
            paint.setStrokeWidth(radius);
            // Each test checks all four side bits, so each of the 15 non-empty combinations
            // reaches exactly one branch, a mask with none of the four bits draws nothing, and
            // other bits of cornerFlags are ignored. A lone side gets one full-length strip whose
            // gradient starts with shadowColor at the inner edge, radius in from the border, and
            // fades to transparent at the border.
            if ((cornerFlags & 1) == 1 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x1000) != 0x1000) {
                // left
                drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius, height));
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x1000) != 0x1000) {
                // top
                drawLinearGradient(canvas, 0, radius, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, width, radius));
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x1000) != 0x1000) {
                // right
                drawLinearGradient(canvas, width - radius, 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - radius, 0, width, height));
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x1000) == 0x1000) {
                // bottom
                drawLinearGradient(canvas, 0, height - radius, 0, height, colors, positions, TileMode.CLAMP, new RectF(0, height - radius, width, height));
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x1000) != 0x1000) {
                // left and top
                drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, radius, radius, height));
                // Left and top share the top-left corner, so the left strip starts at y = radius
                // and this top strip at x = radius, leaving the radius square at the corner to the
                // wedge. Example with width 100, height 40, radius 8: left strip (0, 8, 8, 40),
                // top strip (8, 0, 100, 8), wedge inside the oval (0, 0, 16, 16).
                drawLinearGradient(canvas, 0, radius, 0, 0, colors, positions, TileMode.CLAMP, new RectF(radius, 0, width, radius));
                // The radial gradient is centred on the inner corner (radius, radius) with
                // shadowColor there and transparent at distance radius, so along each straight
                // edge it matches the strip beside it. Start angle 180 points left and the 90
                // degree sweep turns clockwise to straight up, covering only the quarter where x
                // and y are below radius.
                drawRadialGradient(canvas, radius, radius, radius, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius * 2, radius * 2), 180);
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x1000) != 0x1000) {
                // left and right
                drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius, height));
                // Opposite sides share no corner, so both strips run the full height and no wedge
                // is drawn.
                drawLinearGradient(canvas, width - radius, 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - radius, 0, width, height));
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // left and bottom
                drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius, height - radius));
                // Left and bottom share the bottom-left corner: the left strip stopped at height -
                // radius and this bottom strip starts at x = radius.
                drawLinearGradient(canvas, 0, height - radius, 0, height, colors, positions, TileMode.CLAMP, new RectF(radius, height - radius, width, height));
                // Start angle 90 points straight down and the sweep turns clockwise to point left,
                // so the wedge fills the bottom-left quarter of the oval (0, height - 2 * radius,
                // 2 * radius, height).
                drawRadialGradient(canvas, radius, height - radius, radius, colors, positions, TileMode.CLAMP, new RectF(0, height - radius * 2, radius * 2, height), 90);
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x1000) != 0x1000) {
                // left, top and right
                drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, radius, radius, height));
                // Both top corners are shared, so the top strip stops radius short of each end,
                // while the side strips start at y = radius and run to the bottom, which has no
                // shadow.
                drawLinearGradient(canvas, 0, radius, 0, 0, colors, positions, TileMode.CLAMP, new RectF(radius, 0, width - radius, radius));
                drawRadialGradient(canvas, radius, radius, radius, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius * 2, radius * 2), 180);
                drawLinearGradient(canvas, width - radius, 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - radius, radius, width, height));
                // Start angle 270 points straight up and the sweep turns clockwise to point right,
                // giving the top-right quarter.
                drawRadialGradient(canvas, width - radius, radius, radius, colors, positions, TileMode.CLAMP, new RectF(width - radius * 2, 0, width, radius * 2), 270);
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // left, top and bottom
                drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, radius, radius, height - radius));
                // The left strip is trimmed by radius at both ends because both its corners get
                // wedges; the top and bottom strips start at x = radius and run to the right edge,
                // which has no shadow.
                drawLinearGradient(canvas, 0, radius, 0, 0, colors, positions, TileMode.CLAMP, new RectF(radius, 0, width, radius));
                drawRadialGradient(canvas, radius, radius, radius, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius * 2, radius * 2), 180);
                drawLinearGradient(canvas, 0, height - radius, 0, height, colors, positions, TileMode.CLAMP, new RectF(radius, height - radius, width, height));
                drawRadialGradient(canvas, radius, height - radius, radius, colors, positions, TileMode.CLAMP, new RectF(0, height - radius * 2, radius * 2, height), 90);
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // left, right and bottom
                drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius, height - radius));
                // The right strip stops radius above the bottom, where the bottom-right wedge
                // takes over.
                drawLinearGradient(canvas, width - radius, 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - radius, 0, width, height - radius));
                // Start angle 0 points right and the sweep turns clockwise to point down, giving
                // the bottom-right quarter.
                drawRadialGradient(canvas, width - radius, height - radius, radius, colors, positions, TileMode.CLAMP, new RectF(width - radius * 2, height - radius * 2, width, height), 0);
                // The bottom strip is trimmed at both ends because both bottom corners get wedges.
                drawLinearGradient(canvas, 0, height - radius, 0, height, colors, positions, TileMode.CLAMP, new RectF(radius, height - radius, width - radius, height));
                drawRadialGradient(canvas, radius, height - radius, radius, colors, positions, TileMode.CLAMP, new RectF(0, height - radius * 2, radius * 2, height), 90);
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x1000) != 0x1000) {
                // top and right
                drawLinearGradient(canvas, 0, radius, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, width - radius, radius));
                // The top strip ended at width - radius, so the right strip starts at y = radius,
                // below the shared top-right wedge.
                drawLinearGradient(canvas, width - radius, 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - radius, radius, width, height));
                drawRadialGradient(canvas, width - radius, radius, radius, colors, positions, TileMode.CLAMP, new RectF(width - radius * 2, 0, width, radius * 2), 270);
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // top and bottom
                drawLinearGradient(canvas, 0, radius, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, width, radius));
                // The bottom gradient starts at height - radius with shadowColor and ends
                // transparent at height, mirroring the top strip.
                drawLinearGradient(canvas, 0, height - radius, 0, height, colors, positions, TileMode.CLAMP, new RectF(0, height - radius, width, height));
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // top, right and bottom
                drawLinearGradient(canvas, 0, radius, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, width - radius, radius));
                // The right strip is trimmed at both ends between the two right-hand wedges; the
                // top and bottom strips start at x = 0 because the left side has no shadow.
                drawLinearGradient(canvas, width - radius, 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - radius, radius, width, height - radius));
                drawRadialGradient(canvas, width - radius, radius, radius, colors, positions, TileMode.CLAMP, new RectF(width - radius * 2, 0, width, radius * 2), 270);
                drawLinearGradient(canvas, 0, height - radius, 0, height, colors, positions, TileMode.CLAMP, new RectF(0, height - radius, width - radius, height));
                drawRadialGradient(canvas, width - radius, height - radius, radius, colors, positions, TileMode.CLAMP, new RectF(width - radius * 2, height - radius * 2, width, height), 0);
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // right and bottom
                drawLinearGradient(canvas, width - radius, 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - radius, 0, width, height - radius));
                // The right strip stops at height - radius and the bottom strip at width - radius,
                // so both meet the wedge at the shared corner.
                drawLinearGradient(canvas, 0, height - radius, 0, height, colors, positions, TileMode.CLAMP, new RectF(0, height - radius, width - radius, height));
                drawRadialGradient(canvas, width - radius, height - radius, radius, colors, positions, TileMode.CLAMP, new RectF(width - radius * 2, height - radius * 2, width, height), 0);
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // all four sides
                drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, radius, radius, height - radius));
                // All four sides: each strip is trimmed by radius at both ends and all four
                // corners get wedges, eight pieces in all, which cover separate areas and touch
                // only along their edges.
                drawLinearGradient(canvas, 0, radius, 0, 0, colors, positions, TileMode.CLAMP, new RectF(radius, 0, width - radius, radius));
                drawRadialGradient(canvas, radius, radius, radius, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius * 2, radius * 2), 180);
                drawLinearGradient(canvas, width - radius, 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - radius, radius, width, height - radius));
                // Top-right wedge, same start angle 270 as in the top-and-right case.
                drawRadialGradient(canvas, width - radius, radius, radius, colors, positions, TileMode.CLAMP, new RectF(width - radius * 2, 0, width, radius * 2), 270);
                drawLinearGradient(canvas, 0, height - radius, 0, height, colors, positions, TileMode.CLAMP, new RectF(radius, height - radius, width - radius, height));
                drawRadialGradient(canvas, width - radius, height - radius, radius, colors, positions, TileMode.CLAMP, new RectF(width - radius * 2, height - radius * 2, width, height), 0);
                // Bottom-left wedge, closing the ring of eight pieces.
                drawRadialGradient(canvas, radius, height - radius, radius, colors, positions, TileMode.CLAMP, new RectF(0, height - radius * 2, radius * 2, height), 90);
            }

        } else if (offsetY == 256) {
            // Mode 256 starts from the same two-stop arrays. Every swap in the branches below
            // replaces colors and positions together, since both gradient constructors need arrays
            // of equal length.
            float[] positions = {0, 1};
            // The side chain again has one branch per non-empty side set, and each branch reads
            // only the corner bits at the ends of its flagged sides. Most branches follow one
            // pattern: at a corner shared by two flagged sides, a set bit gives a wedge of radius
            // + offset with both strips stopping that far from the corner, and a clear bit gives a
            // radius-only wedge with the strips stopping radius away; at a free end, a set bit
            // stops the strip offset short and adds a flattened cap. Here, with neither left-side
            // bit, nothing is drawn.
            if ((cornerFlags & 1) == 1 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x1000) != 0x1000) {
                // left
                if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10) {
                    // Left only, top-left bit set and bottom-left clear. The three-stop corner
                    // arrays make the strip clear from x = radius + offset in to x = radius, then
                    // shadowColor fades out to x = 0. The strip covers (0, offset, radius +
                    // offset, height), and drawLeftTopCap adds a narrow quarter ellipse, offset
                    // wide, at the top-left.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftTopCap(canvas, colors, positions);
                    drawLeftEdge(canvas, colors, positions, offset, radius + offset, height);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10) {
                    // Left only, bottom-left bit alone: the strip covers (0, 0, radius + offset,
                    // height - offset) and runs to the top edge, and drawBottomEdgeLeft adds the
                    // narrow quarter ellipse, offset wide, at the bottom-left.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, 0, radius + offset, height - offset);
                    drawBottomEdgeLeft(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10) {
                    // Both left-side bits: the strip is pulled in by offset at both ends, (0,
                    // offset, radius + offset, height - offset), with a narrow cap at each end.
                    // Other bits, such as 0x100, are ignored for this side set.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, offset, radius + offset, height - offset);
                    drawBottomEdgeLeft(canvas, colors, positions);
                    drawLeftTopCap(canvas, colors, positions);
                }
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x1000) != 0x1000) {
                // top
                if ((offsetX & 1) == 1 && (offsetX & 0x100) == 0x100) {
                    // Top only, with both top corner bits (1 and 0x100): the strip covers (offset,
                    // 0, width - offset, radius + offset). drawBottomLeftCorner adds a flat
                    // quarter ellipse offset high at the top-left and drawRightTopEdge its mirror
                    // at the top-right, each radius + offset wide. With neither bit, nothing is
                    // drawn for this side set.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, offset, width - offset, radius + offset);
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawRightTopEdge(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x100) != 0x100) {
                    // Top only, top-left bit alone: the strip starts offset in from the left edge
                    // and runs to width, and only its left end gets the flat cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, offset, width, radius + offset);
                    drawBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x100) == 0x100) {
                    // Top only, top-right bit alone: the strip runs from x = 0 to width - offset,
                    // with the flat cap at the right end only.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - offset, radius + offset);
                    drawRightTopEdge(canvas, colors, positions);
                }
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x1000) != 0x1000) {
                // right
                if ((offsetX & 0x100) == 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // Right only, with 0x100 (top-right) and 0x1000 (bottom-right) both set:
                    // drawBottomRightEdge puts a narrow quarter ellipse, offset wide, at the
                    // top-right, the strip spans y = offset to height - offset, and
                    // drawRightBottomCap caps the bottom. The strip's gradient runs from x = width
                    // - (radius + offset) to width, so it fades toward the right border. With
                    // neither bit, nothing is drawn.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomRightEdge(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height - offset);
                    drawRightBottomCap(canvas, colors, positions);
                } else if ((offsetX & 0x100) == 0x100 && (offsetX & 0x1000) != 0x1000) {
                    // Right only, top-right bit alone: the top cap, then a strip from y = offset
                    // down to the full height.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomRightEdge(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height);
                } else if ((offsetX & 0x100) != 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // Right only, bottom-right bit alone: the bottom cap, then a strip from the
                    // top down to height - offset.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawRightBottomCap(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, 0, width, height - offset);
                }
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x1000) == 0x1000) {
                // bottom
                if ((offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000) {
                    // Bottom only, with 0x10 (bottom-left) and 0x1000 (bottom-right):
                    // drawLeftBottomEdge puts a flat quarter ellipse, offset high and radius +
                    // offset wide, at the bottom-left, the strip covers (offset, height - radius -
                    // offset, width - offset, height), and drawBottomRightCap mirrors the left
                    // cap. With neither bit, nothing is drawn.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                } else if ((offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000) {
                    // Bottom only, bottom-left bit alone: the left cap and a strip from x = offset
                    // to the full width.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width, height);
                } else if ((offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000) {
                    // Bottom only, bottom-right bit alone: a strip from x = 0 to width - offset,
                    // then the right cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomEdge(canvas, colors, positions, 0, height - radius - offset, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                }
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x1000) != 0x1000) {
                // left and top
                if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x100) == 0x100) {
                    // Left and top, reading bits 1 (the shared top-left corner), 0x10 (the left
                    // side's bottom end) and 0x100 (the top side's right end); all three set. Both
                    // strips stop radius + offset short of the shared corner, which
                    // drawTopLeftCorner fills with a full quarter circle of that radius. The left
                    // strip also stops offset above the bottom and the top strip offset before the
                    // right edge, each capped there by a narrow or flat quarter ellipse.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - offset);
                    drawTopEdge(canvas, colors, positions, offset + radius, width - offset, radius + offset);
                    drawTopLeftCorner(canvas, colors, positions);
                    drawBottomEdgeLeft(canvas, colors, positions);
                    drawRightTopEdge(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x100) != 0x100) {
                    // Top-left bit alone: the same three pieces that drawLeftEdge,
                    // drawTopLeftCorner and drawTopEdge would draw, written out inline: left strip
                    // (0, radius + offset, radius + offset, height), a full wedge centred at
                    // (radius + offset, radius + offset), and a top strip from radius + offset to
                    // the full width.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, radius + offset, radius + offset, height));
                    drawRadialGradient(canvas, radius + offset, radius + offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, (radius + offset) * 2), 180);
                    drawLinearGradient(canvas, 0, radius + offset, 0, 0, colors, positions, TileMode.CLAMP, new RectF(radius + offset, 0, width, radius + offset));
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x100) != 0x100) {
                    // Bottom-left bit alone: the shared top-left corner is clear, so both strips
                    // start radius from it and the corner gets drawPlainTopLeftCorner, a
                    // radius-only wedge. The strips are radius + offset wide, so they overlap in
                    // the square from radius to radius + offset on both axes, but that square lies
                    // in the clear part of both gradients. The plain wedge needs the two-stop
                    // arrays, swapped in as a pair just before it.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - offset);
                    drawTopEdge(canvas, colors, positions, radius, width, radius + offset);
                    drawBottomEdgeLeft(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x100) == 0x100) {
                    // Top-right bit alone: a left strip to the full height, a top strip stopping
                    // offset before the right edge and capped by drawRightTopEdge, and a
                    // radius-only wedge at the clear top-left corner.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height);
                    drawTopEdge(canvas, colors, positions, radius, width - offset, radius + offset);
                    drawRightTopEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x100) == 0x100) {
                    // Top-left and top-right bits: the left strip and full wedge as in the
                    // top-left-only branch, but the top strip here is (radius + offset, 0, width -
                    // offset, radius), only radius high. Its right end gets a wedge centred at
                    // (width - offset, radius + offset) in the oval (width - 2 * offset, 0, width,
                    // 2 * (radius + offset)), whose slice is offset wide and radius + offset tall.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, radius + offset, radius + offset, height));
                    drawRadialGradient(canvas, radius + offset, radius + offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, (radius + offset) * 2), 180);
                    drawLinearGradient(canvas, 0, radius + offset, 0, 0, colors, positions, TileMode.CLAMP, new RectF(radius + offset, 0, width - offset, radius));
                    drawRadialGradient(canvas, width - offset, radius + offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - offset * 2, 0, width, (radius + offset) * 2), 270);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x100) != 0x100) {
                    // Top-left and bottom-left bits: left strip (0, radius + offset, radius +
                    // offset, height - offset), a top strip (radius + offset, 0, width, radius)
                    // only radius high, the full top-left wedge, and at the bottom a wedge centred
                    // at (radius + offset, height - offset) whose slice spans radius + offset
                    // across and offset up from the bottom edge.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, radius + offset, radius + offset, height - offset));
                    drawLinearGradient(canvas, 0, radius + offset, 0, 0, colors, positions, TileMode.CLAMP, new RectF(offset + radius, 0, width, radius));
                    drawRadialGradient(canvas, radius + offset, radius + offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, (radius + offset) * 2), 180);
                    drawRadialGradient(canvas, radius + offset, height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, height - offset * 2, (radius + offset) * 2, height), 90);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x100) == 0x100) {
                    // Bottom-left and top-right bits: the clear shared corner keeps both strips
                    // radius from it and gets the plain wedge; the left strip ends offset above
                    // the bottom with drawBottomEdgeLeft, and the top strip ends offset before the
                    // right edge with drawRightTopEdge.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, radius, width - offset, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - offset);
                    drawBottomEdgeLeft(canvas, colors, positions);
                    drawRightTopEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                } else {
                    // None of the three relevant bits: the same strips and wedge that mode 1 draws
                    // for left and top, using radius alone and the two-stop arrays from the start
                    // of onDraw, which nothing in this branch has replaced.
                    drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, radius, radius, height));
                    drawLinearGradient(canvas, 0, radius, 0, 0, colors, positions, TileMode.CLAMP, new RectF(radius, 0, width, radius));
                    drawRadialGradient(canvas, radius, radius, radius, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius * 2, radius * 2), 180);
                }
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x1000) != 0x1000) {
                // left and right
                if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // Left and right share no corner, so all four bits mark free ends; all are set
                    // here. Each strip is radius + offset wide and stops offset from the top and
                    // bottom, and each of the four ends gets a flat wedge, radius + offset wide
                    // and offset high, whose oval is 2 * offset tall. Example with offset 4,
                    // height 40: the left strip spans y 4 to 36 and the bottom-left cap y 36 to
                    // 40.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, offset, radius + offset, height - offset));
                    drawRadialGradient(canvas, radius + offset, offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, offset * 2), 180);
                    drawRadialGradient(canvas, radius + offset, height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, height - offset * 2, (radius + offset) * 2, height), 90);
                    drawRadialGradient(canvas, width - (radius + offset), offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, 0, width, offset * 2), 270);
                    drawLinearGradient(canvas, width - (radius + offset), 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset), offset, width, height - offset));
                    drawRadialGradient(canvas, width - (radius + offset), height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, height - offset * 2, width, height), 0);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) != 0x1000) {
                    // Top-left bit alone: the left side gets a strip from y = offset down plus its
                    // top cap, while the right side, with no bit, falls back to a plain
                    // radius-wide, full-height strip, which needs the two-stop arrays swapped in
                    // as a pair before it.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, offset, radius + offset, height));
                    drawRadialGradient(canvas, radius + offset, offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, offset * 2), 180);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawLinearGradient(canvas, width - radius, 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - radius, 0, width, height));
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) != 0x1000) {
                    // Bottom-left bit alone: a left strip from the top to height - offset with its
                    // bottom cap; the right side again gets the plain radius-wide strip.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius + offset, height - offset));
                    drawRadialGradient(canvas, radius + offset, height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, height - offset * 2, (radius + offset) * 2, height), 90);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawLinearGradient(canvas, width - radius, 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - radius, 0, width, height));
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) != 0x1000) {
                    // Both left-side bits: the left strip pulled in by offset at both ends with
                    // both caps; the right side plain.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, offset, radius + offset, height - offset));
                    drawRadialGradient(canvas, radius + offset, offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, offset * 2), 180);
                    drawRadialGradient(canvas, radius + offset, height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, height - offset * 2, (radius + offset) * 2, height), 90);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawLinearGradient(canvas, width - radius, 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - radius, 0, width, height));
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) != 0x1000) {
                    // All but bottom-right: the left side as in the branch before, then the
                    // top-right cap and a right strip from y = offset down to the full height.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, offset, radius + offset, height - offset));
                    drawRadialGradient(canvas, radius + offset, offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, offset * 2), 180);
                    drawRadialGradient(canvas, radius + offset, height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, height - offset * 2, (radius + offset) * 2, height), 90);
                    drawRadialGradient(canvas, width - (radius + offset), offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, 0, width, offset * 2), 270);
                    drawLinearGradient(canvas, width - (radius + offset), 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset), offset, width, height));
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // All but top-right: the left side pulled in at both ends, and a right strip
                    // from the top to height - offset with its bottom-right cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, offset, radius + offset, height - offset));
                    drawRadialGradient(canvas, radius + offset, offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, offset * 2), 180);
                    drawRadialGradient(canvas, radius + offset, height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, height - offset * 2, (radius + offset) * 2, height), 90);
                    drawLinearGradient(canvas, width - (radius + offset), 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset), 0, width, height - offset));
                    drawRadialGradient(canvas, width - (radius + offset), height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, height - offset * 2, width, height), 0);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // Bottom-right bit alone: the left side has no bit, so its plain radius-wide
                    // strip has to be drawn first, while colors and positions still hold the
                    // two-stop arrays from the start of onDraw. Only then do the corner arrays
                    // come in for the right strip, which ends offset above the bottom, and its
                    // cap.
                    drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius, height));
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, width - (radius + offset), 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset), 0, width, height - offset));
                    drawRadialGradient(canvas, width - (radius + offset), height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, height - offset * 2, width, height), 0);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) != 0x1000) {
                    // Top-right bit alone: the plain left strip first, then the top-right cap and
                    // a right strip from y = offset to the full height.
                    drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius, height));
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawRadialGradient(canvas, width - (radius + offset), offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, 0, width, offset * 2), 270);
                    drawLinearGradient(canvas, width - (radius + offset), 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset), offset, width, height));
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // Both right-side bits: the plain left strip first, then a right strip pulled
                    // in by offset at both ends with both its caps.
                    drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius, height));
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawRadialGradient(canvas, width - (radius + offset), offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, 0, width, offset * 2), 270);
                    drawLinearGradient(canvas, width - (radius + offset), 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset), offset, width, height - offset));
                    drawRadialGradient(canvas, width - (radius + offset), height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, height - offset * 2, width, height), 0);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // Top-left, top-right and bottom-right: a left strip from y = offset to the
                    // full height with its top cap; the right strip pulled in at both ends with
                    // both caps.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, offset, radius + offset, height));
                    drawRadialGradient(canvas, radius + offset, offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, offset * 2), 180);
                    drawRadialGradient(canvas, width - (radius + offset), offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, 0, width, offset * 2), 270);
                    drawLinearGradient(canvas, width - (radius + offset), 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset), offset, width, height - offset));
                    drawRadialGradient(canvas, width - (radius + offset), height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, height - offset * 2, width, height), 0);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // Bottom-left, top-right and bottom-right: a left strip from the top to height
                    // - offset with its bottom cap; the right side pulled in at both ends with
                    // both caps.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius + offset, height - offset));
                    drawRadialGradient(canvas, radius + offset, height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, height - offset * 2, (radius + offset) * 2, height), 90);
                    drawRadialGradient(canvas, width - (radius + offset), offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, 0, width, offset * 2), 270);
                    drawLinearGradient(canvas, width - (radius + offset), 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset), offset, width, height - offset));
                    drawRadialGradient(canvas, width - (radius + offset), height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, height - offset * 2, width, height), 0);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // Both bottom bits: each strip runs from the top to height - offset and ends
                    // in its bottom cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius + offset, height - offset));
                    drawRadialGradient(canvas, radius + offset, height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, height - offset * 2, (radius + offset) * 2, height), 90);
                    drawLinearGradient(canvas, width - (radius + offset), 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset), 0, width, height - offset));
                    drawRadialGradient(canvas, width - (radius + offset), height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, height - offset * 2, width, height), 0);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) != 0x1000) {
                    // Bottom-left and top-right: the left strip ends offset above the bottom with
                    // its cap; the right strip starts offset below the top, after its cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius + offset, height - offset));
                    drawRadialGradient(canvas, radius + offset, height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, height - offset * 2, (radius + offset) * 2, height), 90);
                    drawRadialGradient(canvas, width - (radius + offset), offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, 0, width, offset * 2), 270);
                    drawLinearGradient(canvas, width - (radius + offset), 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset), offset, width, height));
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) != 0x1000) {
                    // Both top bits: each strip starts offset below the top, capped there, and
                    // runs to the full height.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, offset, radius + offset, height));
                    drawRadialGradient(canvas, radius + offset, offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, offset * 2), 180);
                    drawRadialGradient(canvas, width - (radius + offset), offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, 0, width, offset * 2), 270);
                    drawLinearGradient(canvas, width - (radius + offset), 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset), offset, width, height));
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // Top-left and bottom-right: a left strip from y = offset down to the full
                    // height with its top cap, and a right strip from the top to height - offset
                    // with its bottom cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, offset, radius + offset, height));
                    drawRadialGradient(canvas, radius + offset, offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, offset * 2), 180);
                    drawLinearGradient(canvas, width - (radius + offset), 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset), 0, width, height - offset));
                    drawRadialGradient(canvas, width - (radius + offset), height - offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - (radius + offset) * 2, height - offset * 2, width, height), 0);
                } else {
                    // No bit for either side: two plain full-height strips of width radius, the
                    // same as mode 1, drawn with the initial two-stop arrays.
                    drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius, height));
                    drawLinearGradient(canvas, width - radius, 0, width, 0, colors, positions, TileMode.CLAMP, new RectF(width - radius, 0, width, height));
                }
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // left and bottom
                if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000) {
                    // Left and bottom, reading bits 1 (the left side's top end), 0x10 (the shared
                    // bottom-left corner) and 0x1000 (the bottom side's right end); all set. Both
                    // strips stop radius + offset short of the shared corner, which gets a full
                    // wedge centred at (radius + offset, height - (radius + offset)). The free
                    // ends get a flat top cap and a narrow bottom-right slice, offset wide.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, offset, radius + offset, height - (radius + offset)));
                    drawRadialGradient(canvas, radius + offset, offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, offset * 2), 180);
                    drawLinearGradient(canvas, 0, height - (radius + offset), 0, height, colors, positions, TileMode.CLAMP, new RectF(radius + offset, height - (radius + offset), width - offset, height));
                    drawRadialGradient(canvas, radius + offset, height - (radius + offset), radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, height - (radius + offset) * 2, (radius + offset) * 2, height), 90);
                    drawRadialGradient(canvas, width - offset, height - (radius + offset), radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - offset * 2, height - (radius + offset) * 2, width, height), 0);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000) {
                    // Top-left bit alone: the corner arrays draw the left strip, which starts
                    // offset down and stops at height - radius, and its flat top cap; the two-stop
                    // arrays then draw a plain bottom strip radius high, from x = radius to the
                    // full width, and a radius-only wedge at the clear bottom-left corner.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, offset, radius + offset, height - radius));
                    drawRadialGradient(canvas, radius + offset, offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, offset * 2), 180);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawLinearGradient(canvas, 0, height - radius, 0, height, colors, positions, TileMode.CLAMP, new RectF(radius, height - radius, width, height));
                    drawRadialGradient(canvas, radius, height - radius, radius, colors, positions, TileMode.CLAMP, new RectF(0, height - radius * 2, radius * 2, height), 90);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000) {
                    // Bottom-left bit alone: the initial two-stop arrays draw a left strip radius
                    // wide that stops radius + offset above the bottom, and a bottom strip radius
                    // high that starts radius + offset from the left. The corner arrays then draw
                    // the full wedge of radius + offset in that corner, so the two strips have to
                    // come before the swap.
                    drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius, height - (offset + radius)));
                    drawLinearGradient(canvas, 0, height - radius, 0, height, colors, positions, TileMode.CLAMP, new RectF(offset + radius, height - radius, width, height));
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawRadialGradient(canvas, radius + offset, height - (radius + offset), radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, height - (radius + offset) * 2, (radius + offset) * 2, height), 90);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000) {
                    // Bottom-right bit alone: the initial arrays draw a plain left strip, a plain
                    // bottom strip stopping offset short of the right edge, and a radius-only
                    // bottom-left wedge; the corner arrays then draw the narrow slice, offset
                    // wide, at the bottom-right.
                    drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius, height - radius));
                    drawLinearGradient(canvas, 0, height - radius, 0, height, colors, positions, TileMode.CLAMP, new RectF(radius, height - radius, width - offset, height));
                    drawRadialGradient(canvas, radius, height - radius, radius, colors, positions, TileMode.CLAMP, new RectF(0, height - radius * 2, radius * 2, height), 90);
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawRadialGradient(canvas, width - offset, height - (radius + offset), radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - offset * 2, height - (radius + offset) * 2, width, height), 0);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000) {
                    // Top-left and bottom-right: three swaps, each replacing colors and positions
                    // together. Corner arrays draw the left strip from y = offset and its top cap,
                    // the two-stop arrays the plain bottom strip ending offset from the right and
                    // the plain bottom-left wedge, then corner arrays again the bottom-right
                    // slice.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, offset, radius + offset, height - radius));
                    drawRadialGradient(canvas, radius + offset, offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, offset * 2), 180);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawLinearGradient(canvas, 0, height - radius, 0, height, colors, positions, TileMode.CLAMP, new RectF(radius, height - radius, width - offset, height));
                    drawRadialGradient(canvas, radius, height - radius, radius, colors, positions, TileMode.CLAMP, new RectF(0, height - radius * 2, radius * 2, height), 90);
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawRadialGradient(canvas, width - offset, height - (radius + offset), radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - offset * 2, height - (radius + offset) * 2, width, height), 0);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000) {
                    // Top-left and bottom-left: a left strip from y = offset with its top cap, a
                    // bottom strip from radius + offset to the full width, and the full
                    // bottom-left wedge of radius + offset.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, offset, radius + offset, height - (radius + offset)));
                    drawRadialGradient(canvas, radius + offset, offset, radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, 0, (radius + offset) * 2, offset * 2), 180);
                    drawLinearGradient(canvas, 0, height - (radius + offset), 0, height, colors, positions, TileMode.CLAMP, new RectF(radius + offset, height - (radius + offset), width, height));
                    drawRadialGradient(canvas, radius + offset, height - (radius + offset), radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, height - (radius + offset) * 2, (radius + offset) * 2, height), 90);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000) {
                    // Bottom-left and bottom-right: a left strip from the top, a bottom strip
                    // ending offset short of the right edge, the full bottom-left wedge, and the
                    // narrow bottom-right slice.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius + offset, height - (radius + offset)));
                    drawLinearGradient(canvas, 0, height - (radius + offset), 0, height, colors, positions, TileMode.CLAMP, new RectF(radius + offset, height - (radius + offset), width - offset, height));
                    drawRadialGradient(canvas, radius + offset, height - (radius + offset), radius + offset, colors, positions, TileMode.CLAMP, new RectF(0, height - (radius + offset) * 2, (radius + offset) * 2, height), 90);
                    drawRadialGradient(canvas, width - offset, height - (radius + offset), radius + offset, colors, positions, TileMode.CLAMP, new RectF(width - offset * 2, height - (radius + offset) * 2, width, height), 0);
                } else {
                    // No relevant bit: the mode 1 left-and-bottom layout with radius alone and the
                    // two-stop arrays still set from the start of onDraw.
                    drawLinearGradient(canvas, radius, 0, 0, 0, colors, positions, TileMode.CLAMP, new RectF(0, 0, radius, height - radius));
                    drawLinearGradient(canvas, 0, height - radius, 0, height, colors, positions, TileMode.CLAMP, new RectF(radius, height - radius, width, height));
                    drawRadialGradient(canvas, radius, height - radius, radius, colors, positions, TileMode.CLAMP, new RectF(0, height - radius * 2, radius * 2, height), 90);
                }
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x1000) != 0x1000) {
                // top and right
                if ((offsetX & 1) == 1 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // Top and right, reading 1 (the top side's left end), 0x100 (the shared
                    // top-right corner) and 0x1000 (the right side's bottom end); all set. The top
                    // strip runs from x = offset to width - (radius + offset), the right strip
                    // from y = radius + offset to height - offset, the shared corner gets the full
                    // wedge, and the free ends get the flat top-left cap and the narrow
                    // bottom-right cap. With none of these bits, nothing is drawn.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width - (radius + offset), radius + offset);
                    drawTopRightCorner(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - (radius + offset), radius + offset, width, height - offset);
                    drawRightBottomCap(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) != 0x1000) {
                    // Top-left and top-right: as with all three, but the right strip runs to the
                    // full height with no bottom cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width - (radius + offset), radius + offset);
                    drawTopRightCorner(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - (radius + offset), radius + offset, width, height);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // Top-left and bottom-right: the shared corner is clear, so the top strip ends
                    // at width - radius, the right strip starts at y = radius, and after the swap
                    // to the two-stop arrays a radius-only wedge centred at (width - radius,
                    // radius) fills the corner. Both free ends are pulled in by offset and capped.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - (radius + offset), radius, width, height - offset);
                    drawRightBottomCap(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawRadialGradient(canvas, width - radius, radius, radius, colors, positions, TileMode.CLAMP, new RectF(width - radius * 2, 0, width, radius * 2), 270);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // Top-right and bottom-right: a top strip from x = 0, the full wedge at the
                    // shared corner, and a right strip pulled in at the bottom with its cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - (radius + offset), radius + offset);
                    drawRightEdge(canvas, colors, positions, width - (radius + offset), radius + offset, width, height - offset);
                    drawRightBottomCap(canvas, colors, positions);
                    drawTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) != 0x1000) {
                    // Top-left alone: a top strip from x = offset with its flat left cap, a right
                    // strip from y = radius to the full height, and a radius-only wedge at the
                    // clear shared corner.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - (offset + radius), radius, width, height);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawRadialGradient(canvas, width - radius, radius, radius, colors, positions, TileMode.CLAMP, new RectF(width - radius * 2, 0, width, radius * 2), 270);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) != 0x1000) {
                    // Top-right alone: a top strip from x = 0 to width - (radius + offset), a
                    // right strip from y = radius + offset to the full height, and the full wedge
                    // between them.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - (radius + offset), radius + offset);
                    drawRightEdge(canvas, colors, positions, width - (radius + offset), radius + offset, width, height);
                    drawTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) == 0x1000) {
                    // Bottom-right alone: a top strip from x = 0 to width - radius, a right strip
                    // from y = radius to height - offset with its bottom cap, and a radius-only
                    // wedge at the clear shared corner.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - (radius + offset), radius, width, height - offset);
                    drawRightBottomCap(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawRadialGradient(canvas, width - radius, radius, radius, colors, positions, TileMode.CLAMP, new RectF(width - radius * 2, 0, width, radius * 2), 270);
                }
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // top and bottom
                if ((offsetX & 1) == 1 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x10) == 0x10) {
                    // Top and bottom share no corner, so each of the four bits marks a free end,
                    // and an end moves in by offset and gets its flat cap, offset high and radius
                    // + offset wide, exactly when its bit is set. All four are set here, so both
                    // strips span x = offset to width - offset. The bottom strip's gradient runs
                    // from height - (radius + offset) down to height. With no bit, nothing is
                    // drawn.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width - offset, radius + offset);
                    drawRightTopEdge(canvas, colors, positions);
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - offset - radius, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x10) == 0x10) {
                    // All but top-left: the top strip starts at x = 0 with no left cap; every
                    // other end is pulled in and capped.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - offset, radius + offset);
                    drawRightTopEdge(canvas, colors, positions);
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - offset - radius, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x10) == 0x10) {
                    // All but top-right: the top strip runs to the full width; the bottom strip is
                    // pulled in at both ends with both caps.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width, radius + offset);
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - offset - radius, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x10) == 0x10) {
                    // All but bottom-right: the bottom strip runs to the full width with only its
                    // left cap; the top strip is pulled in at both ends.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width - offset, radius + offset);
                    drawRightTopEdge(canvas, colors, positions);
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - offset - radius, width, height);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x10) != 0x10) {
                    // All but bottom-left: the bottom strip starts at x = 0 with only its right
                    // cap; the top strip is pulled in at both ends.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width - offset, radius + offset);
                    drawRightTopEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, 0, height - offset - radius, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x10) == 0x10) {
                    // Both bottom bits only: a full-width top strip and a bottom strip pulled in
                    // at both ends with both caps.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width, radius + offset);
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - offset - radius, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x10) == 0x10) {
                    // Top-right and bottom-left: the top strip ends offset short of the right edge
                    // with its cap, and the bottom strip starts offset in from the left with its
                    // cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - offset, radius + offset);
                    drawRightTopEdge(canvas, colors, positions);
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - offset - radius, width, height);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x10) != 0x10) {
                    // Both right-hand bits: each strip stops offset short of the right edge and is
                    // capped there.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - offset, radius + offset);
                    drawRightTopEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, 0, height - offset - radius, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x10) == 0x10) {
                    // Both left-hand bits: each strip starts offset in from the left and is capped
                    // there.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width, radius + offset);
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - offset - radius, width, height);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x10) != 0x10) {
                    // Top-left and bottom-right: the top strip is pulled in on the left and the
                    // bottom strip on the right, each with its cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width, radius + offset);
                    drawBottomEdge(canvas, colors, positions, 0, height - offset - radius, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x10) != 0x10) {
                    // Both top bits: the top strip pulled in at both ends with both caps, and a
                    // full-width bottom strip.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width - offset, radius + offset);
                    drawRightTopEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, 0, height - offset - radius, width, height);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x10) == 0x10) {
                    // Bottom-left alone: a full-width top strip; the bottom strip starts offset in
                    // from the left, after its cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width, radius + offset);
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - offset - radius, width, height);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x10) != 0x10) {
                    // Bottom-right alone: a full-width top strip; the bottom strip stops offset
                    // short of the right edge, then its cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width, radius + offset);
                    drawBottomEdge(canvas, colors, positions, 0, height - offset - radius, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x100) != 0x100 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x10) != 0x10) {
                    // Top-left alone: the top strip starts offset in with its left cap; a
                    // full-width bottom strip.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width, radius + offset);
                    drawBottomEdge(canvas, colors, positions, 0, height - offset - radius, width, height);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x100) == 0x100 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x10) != 0x10) {
                    // Top-right alone: the top strip stops offset short of the right edge with its
                    // cap; a full-width bottom strip.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - offset, radius + offset);
                    drawRightTopEdge(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, 0, height - offset - radius, width, height);
                }
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // right and bottom
                if ((offsetX & 0x100) == 0x100 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x10) == 0x10) {
                    // Right and bottom, reading 0x100 (the right side's top end), 0x1000 (the
                    // shared bottom-right corner) and 0x10 (the bottom side's left end); all set.
                    // The strips stop radius + offset short of the shared corner, which gets the
                    // full wedge; the right strip also starts offset down under its narrow top
                    // cap, and the bottom strip starts offset in after its flat left cap. With
                    // none of the three bits, nothing is drawn.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomRightEdge(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height - offset - radius);
                    drawBottomRightCorner(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width - radius - offset, height);
                    drawLeftBottomEdge(canvas, colors, positions);
                } else if ((offsetX & 0x100) == 0x100 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x10) != 0x10) {
                    // Top-right alone: the narrow top cap and a right strip from y = offset to
                    // height - radius; the clear shared corner keeps the bottom strip short of
                    // width - radius and, after the swap to the two-stop arrays, gets a
                    // radius-only wedge. The bottom strip's rectangle starts at height - radius,
                    // which is where the clear part of its gradient ends.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomRightEdge(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height - radius);
                    drawBottomEdge(canvas, colors, positions, 0, height - radius, width - radius, height);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 0x100) != 0x100 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x10) != 0x10) {
                    // Bottom-right alone: a right strip from the top to height - (radius +
                    // offset), the full wedge, and a bottom strip from x = 0 to width - (radius +
                    // offset).
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawRightEdge(canvas, colors, positions, width - radius - offset, 0, width, height - offset - radius);
                    drawBottomRightCorner(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, 0, height - radius - offset, width - radius - offset, height);
                } else if ((offsetX & 0x100) != 0x100 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x10) == 0x10) {
                    // Bottom-left alone: a right strip from the top to height - radius, a bottom
                    // strip from x = offset to width - radius with its flat left cap, and a
                    // radius-only wedge at the clear shared corner.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawRightEdge(canvas, colors, positions, width - radius - offset, 0, width, height - radius);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width - radius, height);
                    drawLeftBottomEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 0x100) == 0x100 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x10) != 0x10) {
                    // Top-right and bottom-right: the top cap, a right strip from y = offset, the
                    // full wedge, and a bottom strip from x = 0.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomRightEdge(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height - offset - radius);
                    drawBottomRightCorner(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, 0, height - radius - offset, width - radius - offset, height);
                } else if ((offsetX & 0x100) == 0x100 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x10) == 0x10) {
                    // Top-right and bottom-left: both free ends pulled in and capped, and the
                    // clear shared corner gets the radius-only wedge after the swap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomRightEdge(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height - radius);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width - radius, height);
                    drawLeftBottomEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 0x100) != 0x100 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x10) == 0x10) {
                    // Bottom-right and bottom-left: a right strip from the top, the full wedge,
                    // and a bottom strip from x = offset with its flat left cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawRightEdge(canvas, colors, positions, width - radius - offset, 0, width, height - offset - radius);
                    drawBottomRightCorner(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width - radius - offset, height);
                    drawLeftBottomEdge(canvas, colors, positions);
                }
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x1000) != 0x1000) {
                // left, top and right
                if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Left, top and right, reading 1 and 0x100 (the shared top corners) and 0x10
                    // and 0x1000 (the bottom ends of the side strips); all set. The top strip runs
                    // between the two full wedges from radius + offset to width - (radius +
                    // offset), and the side strips start radius + offset down and stop offset
                    // above the bottom, capped there. With no bit, nothing is drawn.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - offset);
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - (radius + offset), radius + offset);
                    drawBottomEdgeLeft(canvas, colors, positions);
                    drawTopRightCorner(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - offset);
                    drawRightBottomCap(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left alone: the full top-left wedge with strips stopping radius + offset
                    // from it; at the clear top-right corner the top strip ends at width - radius,
                    // the right strip starts at y = radius, and a radius-only wedge is drawn last
                    // with the two-stop arrays. Both side strips run to the full height.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height);
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Bottom-left alone: both top corners are clear, so the strips stop radius
                    // from them and each corner gets a radius-only wedge; only the left strip is
                    // pulled up by offset and capped by drawBottomEdgeLeft.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - offset);
                    drawBottomEdgeLeft(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                    drawPlainTopLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Bottom-right alone: radius-only wedges at both top corners, and only the
                    // right strip stops offset above the bottom, capped by drawRightBottomCap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height);
                    drawTopEdge(canvas, colors, positions, radius, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - offset);
                    drawRightBottomCap(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                    drawPlainTopLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top-right alone: the full top-right wedge, strips stopping radius + offset
                    // from it, and a radius-only wedge at the clear top-left.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height);
                    drawTopEdge(canvas, colors, positions, radius, width - radius - offset, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height);
                    drawTopRightCorner(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left and bottom-left: the full top-left wedge, the left strip pulled up
                    // at the bottom and capped, and a radius-only top-right wedge.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - offset);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height);
                    drawTopLeftCorner(canvas, colors, positions);
                    drawBottomEdgeLeft(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left and bottom-right: the full top-left wedge, the right strip pulled
                    // up at the bottom and capped, and a radius-only top-right wedge.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - offset);
                    drawTopLeftCorner(canvas, colors, positions);
                    drawRightBottomCap(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Both top corner bits: two full wedges, with both side strips running to the
                    // full height.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius - offset, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height);
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Both bottom-end bits: radius-only wedges at both top corners, and each side
                    // strip stops offset above the bottom and is capped.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - offset);
                    drawTopEdge(canvas, colors, positions, radius, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - offset);
                    drawBottomEdgeLeft(canvas, colors, positions);
                    drawRightBottomCap(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                    drawPlainTopLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Bottom-left and top-right: the full top-right wedge, a radius-only top-left
                    // wedge, and the left strip pulled up at the bottom with its cap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - offset);
                    drawTopEdge(canvas, colors, positions, radius, width - radius - offset, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height);
                    drawBottomEdgeLeft(canvas, colors, positions);
                    drawTopRightCorner(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Bottom-right and top-right: the full top-right wedge and a right strip
                    // pulled up at the bottom with its cap. The left strip here is (0, radius,
                    // radius, height), only radius wide, so it holds just the shadow part of its
                    // gradient, which is clear beyond x = radius. The top-left corner gets a
                    // radius-only wedge.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius, height);
                    drawTopEdge(canvas, colors, positions, radius, width - radius - offset, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - offset);
                    drawTopRightCorner(canvas, colors, positions);
                    drawRightBottomCap(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left, bottom-left and bottom-right: the full top-left wedge, a
                    // radius-only top-right wedge, and both side strips pulled up at the bottom
                    // with caps.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - offset);
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius, radius + offset);
                    drawBottomEdgeLeft(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - offset);
                    drawRightBottomCap(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top-left, bottom-left and top-right: two full wedges, the left strip capped
                    // above the bottom, the right strip running to the full height.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - offset);
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius - offset, radius + offset);
                    drawBottomEdgeLeft(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height);
                    drawTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top-left, bottom-right and top-right: two full wedges, the right strip
                    // capped above the bottom, the left strip running to the full height.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height);
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius - offset, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - offset);
                    drawTopRightCorner(canvas, colors, positions);
                    drawRightBottomCap(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // All but top-left: the full top-right wedge, a radius-only top-left wedge,
                    // and both side strips capped above the bottom.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - offset);
                    drawTopEdge(canvas, colors, positions, radius, width - radius - offset, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - offset);
                    drawTopRightCorner(canvas, colors, positions);
                    drawRightBottomCap(canvas, colors, positions);
                    drawBottomEdgeLeft(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                }
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x100) != 0x100 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // left, top and bottom
                if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Left, top and bottom, reading 1 and 0x10 (the shared left corners) and 0x100
                    // and 0x1000 (the right ends of the top and bottom strips); all set. Full
                    // wedges of radius + offset fill both left corners, the left strip runs
                    // between them, and the top and bottom strips start radius + offset from the
                    // left and stop offset short of the right edge, capped there. With no bit,
                    // nothing is drawn.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - (radius + offset));
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - offset, radius + offset);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                    drawRightTopEdge(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left alone: the full top-left wedge; at the clear bottom-left corner the
                    // left strip stops at height - radius, the bottom strip (radius, height -
                    // radius, width, height) starts at x = radius, and a radius-only wedge fills
                    // the corner. The top and bottom strips run to the full width.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - radius);
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width, radius + offset);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius, width, height);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Bottom-left alone: the full bottom-left wedge from drawBottomLeftArc, a
                    // radius-only top-left wedge, and horizontal strips to the full width.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius - offset);
                    drawTopEdge(canvas, colors, positions, radius, width, radius + offset);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width, height);
                    drawBottomLeftArc(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Bottom-right alone: radius-only wedges at both left corners; only the bottom
                    // strip stops offset short of the right edge, capped by drawBottomRightCap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius);
                    drawTopEdge(canvas, colors, positions, radius, width, radius + offset);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top-right alone: radius-only wedges at both left corners; only the top strip
                    // stops offset short, capped by drawRightTopEdge.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius);
                    drawTopEdge(canvas, colors, positions, radius, width - offset, radius + offset);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width, height);
                    drawRightTopEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Both left corners: two full wedges, with the top and bottom strips running
                    // to the full width.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - (radius + offset));
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width, radius + offset);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width, height);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left and bottom-right: the full top-left wedge, a radius-only
                    // bottom-left wedge, and the bottom strip capped at the right.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - radius);
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width, radius + offset);
                    drawBottomRightCap(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - offset, height);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top-left and top-right: the full top-left wedge, a radius-only bottom-left
                    // wedge, and the top strip capped at the right.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - radius);
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - offset, radius + offset);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width, height);
                    drawRightTopEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Bottom-left and bottom-right: the full bottom-left wedge, a radius-only
                    // top-left wedge, and the bottom strip capped at the right.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius - offset);
                    drawTopEdge(canvas, colors, positions, radius, width, radius + offset);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - offset, height);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomRightCap(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Bottom-left and top-right: the full bottom-left wedge, a radius-only
                    // top-left wedge, and the top strip capped at the right.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius - offset);
                    drawTopEdge(canvas, colors, positions, radius, width - offset, radius + offset);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width, height);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawRightTopEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Both right-end bits: radius-only wedges at both left corners, and both
                    // horizontal strips capped at the right.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius);
                    drawTopEdge(canvas, colors, positions, radius, width - offset, radius + offset);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                    drawRightTopEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Both left corners and bottom-right: two full wedges, and only the bottom
                    // strip capped at the right.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - (radius + offset));
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width, radius + offset);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - offset, height);
                    drawBottomRightCap(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Both left corners and top-right: two full wedges, and only the top strip
                    // capped at the right.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - (radius + offset));
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - offset, radius + offset);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width, height);
                    drawRightTopEdge(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top-left and both right ends: the full top-left wedge, a radius-only
                    // bottom-left wedge, and both horizontal strips capped at the right.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - radius);
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - offset, radius + offset);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - offset, height);
                    drawRightTopEdge(canvas, colors, positions);
                    drawBottomRightCap(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // All but top-left: the full bottom-left wedge, a radius-only top-left wedge,
                    // and both horizontal strips capped at the right.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius - offset);
                    drawTopEdge(canvas, colors, positions, radius, width - offset, radius + offset);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - offset, height);
                    drawRightTopEdge(canvas, colors, positions);
                    drawBottomRightCap(canvas, colors, positions);
                    drawBottomLeftArc(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                }
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) != 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // left, right and bottom
                if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Left, right and bottom, reading 0x10 and 0x1000 (the shared bottom corners)
                    // and 1 and 0x100 (the top ends of the side strips); all set. Both bottom
                    // corners get full wedges with the bottom strip between them, and each side
                    // strip starts offset below the top under a narrow cap, offset wide, and stops
                    // radius + offset above the bottom. With no bit, nothing is drawn.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, offset, radius + offset, height - (radius + offset));
                    drawLeftTopCap(canvas, colors, positions);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset + radius, height - radius - offset, width - offset - radius, height);
                    drawBottomRightEdge(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height - offset - radius);
                    drawBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left alone: the left strip pulled down and capped; both bottom corners
                    // are clear, so the strips stop radius from them and each corner gets a
                    // radius-only wedge after the swap to the two-stop arrays. The bottom strip's
                    // rectangle starts at height - radius, right where its gradient's clear part
                    // ends.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, offset, radius + offset, height - radius);
                    drawLeftTopCap(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, 0, width, height - radius);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Bottom-left alone: the full bottom-left wedge, a radius-only bottom-right
                    // wedge, and both side strips starting at the top.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, 0, radius + offset, height - radius - offset);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, 0, width, height - radius);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Bottom-right alone: the full bottom-right wedge, a radius-only bottom-left
                    // wedge, and both side strips starting at the top.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, 0, radius + offset, height - radius);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - radius - offset, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, 0, width, height - radius - offset);
                    drawBottomRightCorner(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top-right alone: the right strip pulled down under the narrow cap from
                    // drawBottomRightEdge; radius-only wedges at both bottom corners.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, 0, radius + offset, height - radius);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height - radius);
                    drawBottomRightEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left and bottom-left: the full bottom-left wedge, the left strip pulled
                    // down and capped, and a radius-only bottom-right wedge.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, offset, radius + offset, height - (radius + offset));
                    drawLeftTopCap(canvas, colors, positions);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset + radius, height - radius - offset, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, 0, width, height - radius);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left and bottom-right: the full bottom-right wedge, a radius-only
                    // bottom-left wedge, and the left strip pulled down and capped.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, offset, radius + offset, height - radius);
                    drawLeftTopCap(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - radius - offset, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, 0, width, height - radius - offset);
                    drawBottomRightCorner(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Both top-end bits: both side strips pulled down and capped, and radius-only
                    // wedges at both bottom corners.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, offset, radius + offset, height - radius);
                    drawLeftTopCap(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height - radius);
                    drawBottomRightEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Both bottom corners: two full wedges, with both side strips starting at the
                    // top.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, 0, radius + offset, height - (offset + radius));
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - radius - offset, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, 0, width, height - radius - offset);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Bottom-left and top-right: the full bottom-left wedge, a radius-only
                    // bottom-right wedge, and the right strip pulled down and capped.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, 0, radius + offset, height - (offset + radius));
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height - radius);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomRightEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Bottom-right and top-right: the full bottom-right wedge, a radius-only
                    // bottom-left wedge, and the right strip pulled down and capped.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, 0, radius + offset, height - radius);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - radius - offset, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height - radius - offset);
                    drawBottomRightEdge(canvas, colors, positions);
                    drawBottomRightCorner(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left and both bottom corners: two full wedges, and only the left strip
                    // pulled down and capped.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, offset, radius + offset, height - (radius + offset));
                    drawLeftTopCap(canvas, colors, positions);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset + radius, height - radius - offset, width - offset - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, 0, width, height - offset - radius);
                    drawBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top-left, bottom-left and top-right: the full bottom-left wedge, a
                    // radius-only bottom-right wedge, and both side strips pulled down and capped.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, offset, radius + offset, height - (radius + offset));
                    drawLeftTopCap(canvas, colors, positions);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset + radius, height - radius - offset, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height - radius);
                    drawBottomRightEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top-left, bottom-right and top-right: the full bottom-right wedge, a
                    // radius-only bottom-left wedge, and both side strips pulled down and capped.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, offset, radius + offset, height - radius);
                    drawLeftTopCap(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - offset - radius, height);
                    drawBottomRightEdge(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height - offset - radius);
                    drawBottomRightCorner(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // All but top-left: two full wedges, and only the right strip pulled down and
                    // capped.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawLeftEdge(canvas, colors, positions, 0, radius + offset, height - (radius + offset));
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset + radius, height - radius - offset, width - offset - radius, height);
                    drawBottomRightEdge(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, offset, width, height - offset - radius);
                    drawBottomRightCorner(canvas, colors, positions);
                }
            } else if ((cornerFlags & 1) != 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // top, right and bottom
                if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top, right and bottom, reading 0x100 and 0x1000 (the shared right corners)
                    // and 1 and 0x10 (the left ends of the top and bottom strips); all set. Both
                    // right corners get full wedges with the right strip between them, and the top
                    // and bottom strips start offset in from the left after flat caps and stop
                    // radius + offset from the right. With no bit, nothing is drawn.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width - (radius + offset), radius + offset);
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawTopRightCorner(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - offset - radius);
                    drawBottomRightCorner(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width - offset - radius, height);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left alone: the top strip pulled in and capped; both right corners are
                    // clear, so the strips stop radius from them and the corners get radius-only
                    // wedges after the swap.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - radius);
                    drawBottomEdge(canvas, colors, positions, 0, height - radius - offset, width - radius, height);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Bottom-left alone: the bottom strip pulled in and capped; radius-only wedges
                    // at both right corners.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - radius);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width - radius, height);
                    drawLeftBottomEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Bottom-right alone: the full bottom-right wedge, a radius-only top-right
                    // wedge, and horizontal strips starting at x = 0.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - radius - offset);
                    drawBottomEdge(canvas, colors, positions, 0, height - radius - offset, width - radius - offset, height);
                    drawBottomRightCorner(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top-right alone: the full top-right wedge, a radius-only bottom-right wedge,
                    // and horizontal strips starting at x = 0.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - radius - offset, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - radius);
                    drawBottomEdge(canvas, colors, positions, 0, height - radius - offset, width - radius, height);
                    drawTopRightCorner(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Both left-end bits: both horizontal strips pulled in and capped, and
                    // radius-only wedges at both right corners.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, offset, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - radius);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width - radius, height);
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawLeftBottomEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left and bottom-right: the top strip pulled in and capped, the full
                    // bottom-right wedge, and a radius-only top-right wedge.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, offset, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - radius - offset);
                    drawBottomEdge(canvas, colors, positions, 0, height - radius - offset, width - radius - offset, height);
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawBottomRightCorner(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top-left and top-right: the top strip pulled in and capped, the full
                    // top-right wedge, and a radius-only bottom-right wedge.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, offset, width - radius - offset, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - radius);
                    drawBottomEdge(canvas, colors, positions, 0, height - radius - offset, width - radius, height);
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopRightCorner(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Bottom-left and bottom-right: the bottom strip pulled in and capped, the
                    // full bottom-right wedge, and a radius-only top-right wedge.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - radius, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - radius - offset);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width - radius - offset, height);
                    drawBottomRightCorner(canvas, colors, positions);
                    drawLeftBottomEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Bottom-left and top-right: the bottom strip pulled in and capped, the full
                    // top-right wedge, and a radius-only bottom-right wedge.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - radius - offset, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - radius);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width - radius, height);
                    drawTopRightCorner(canvas, colors, positions);
                    drawLeftBottomEdge(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Both right corners: two full wedges, with horizontal strips starting at x =
                    // 0.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - radius - offset, radius + offset);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - radius - offset);
                    drawBottomEdge(canvas, colors, positions, 0, height - radius - offset, width - radius - offset, height);
                    drawTopRightCorner(canvas, colors, positions);
                    drawBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Both left ends and bottom-right: both horizontal strips pulled in and
                    // capped, the full bottom-right wedge, and a radius-only top-right wedge.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width - radius, radius + offset);
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - offset - radius);
                    drawBottomRightCorner(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width - offset - radius, height);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Both left ends and top-right: both horizontal strips pulled in and capped,
                    // the full top-right wedge, and a radius-only bottom-right wedge.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width - (radius + offset), radius + offset);
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawTopRightCorner(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - radius);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width - radius, height);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top-left and both right corners: two full wedges, and only the top strip
                    // pulled in and capped.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, offset, width - (radius + offset), radius + offset);
                    drawTopRightCorner(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - offset - radius);
                    drawBottomRightCorner(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, 0, height - radius - offset, width - offset - radius, height);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Bottom-left and both right corners: two full wedges, and only the bottom
                    // strip pulled in and capped.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopEdge(canvas, colors, positions, 0, width - (radius + offset), radius + offset);
                    drawLeftBottomEdge(canvas, colors, positions);
                    drawTopRightCorner(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - offset - radius);
                    drawBottomRightCorner(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, offset, height - radius - offset, width - offset - radius, height);
                }
            } else if ((cornerFlags & 1) == 1 && (cornerFlags & 0x100) == 0x100 && (cornerFlags & 0x10) == 0x10 && (cornerFlags & 0x1000) == 0x1000) {
                // all four sides
                if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // All four sides: every bit is a shared corner, and all are set, so each
                    // corner gets a full wedge of radius + offset and every strip stops radius +
                    // offset from both its corners. Example with width 100, height 40, radius 8,
                    // offset 4: the top strip spans x 12 to 88 and the left strip y 12 to 28. With
                    // no bit, nothing is drawn.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - (radius + offset), radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - radius - offset);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - offset - radius, height);
                    drawBottomRightCorner(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - offset - radius);
                    drawTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left alone: the full top-left wedge; the other three corners are clear,
                    // so strips stop radius from them and each gets a radius-only wedge after the
                    // swap. The bottom strip is (radius, height - radius, width - radius, height).
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - radius);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - radius);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                    drawPlainBottomRightCorner(canvas, colors, positions);
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Bottom-left alone: the full bottom-left wedge and radius-only wedges at the
                    // other three corners; the bottom strip's rectangle starts at height - radius.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftArc(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius, width - radius, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius - offset);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - radius);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                    drawPlainBottomRightCorner(canvas, colors, positions);
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Bottom-right alone: the full bottom-right wedge and radius-only wedges at
                    // the other three corners.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomRightCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius, width - radius, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius, width - radius - offset, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - radius - offset);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Top-right alone: the full top-right wedge and radius-only wedges at the
                    // other three corners.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopRightCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius, width - radius - offset, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - radius);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Both left corners: full wedges there, and radius-only wedges at both right
                    // corners.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - radius - offset);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - radius);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Top-left and bottom-right: full wedges on that diagonal, and radius-only
                    // wedges on the other one.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopLeftCorner(canvas, colors, positions);
                    drawBottomRightCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - radius);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - radius - offset, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - radius - offset);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Both top corners: full wedges there, and radius-only wedges at both bottom
                    // corners.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopRightCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius - offset, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - radius);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - radius);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // Both bottom corners: full wedges there, and radius-only wedges at both top
                    // corners.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomRightCorner(canvas, colors, positions);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius, width - radius, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius - offset);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - radius - offset, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - radius - offset);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Bottom-left and top-right: full wedges on that diagonal, and radius-only
                    // wedges on the other one.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopRightCorner(canvas, colors, positions);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius, width - radius - offset, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius - offset);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - radius);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // Both right corners: full wedges there, and radius-only wedges at both left
                    // corners.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopRightCorner(canvas, colors, positions);
                    drawBottomRightCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius, width - radius - offset, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - radius - offset, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - radius - offset);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) != 0x100) {
                    // All but top-right: full wedges at three corners and a radius-only wedge at
                    // the top-right.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - radius - offset);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - offset - radius, height);
                    drawBottomRightCorner(canvas, colors, positions);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius, width, height - offset - radius);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) != 0x1000 && (offsetX & 0x100) == 0x100) {
                    // All but bottom-right: full wedges at three corners and a radius-only wedge
                    // at the bottom-right.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius - offset, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - radius - offset);
                    drawBottomLeftArc(canvas, colors, positions);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - radius, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - radius);
                    drawTopRightCorner(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomRightCorner(canvas, colors, positions);
                } else if ((offsetX & 1) == 1 && (offsetX & 0x10) != 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // All but bottom-left: full wedges at three corners and a radius-only wedge at
                    // the bottom-left.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawTopLeftCorner(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius + offset, width - radius - offset, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius + offset, radius + offset, height - radius);
                    drawBottomEdge(canvas, colors, positions, radius, height - radius - offset, width - radius - offset, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - radius - offset);
                    drawTopRightCorner(canvas, colors, positions);
                    drawBottomRightCorner(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainBottomLeftCorner(canvas, colors, positions);
                } else if ((offsetX & 1) != 1 && (offsetX & 0x10) == 0x10 && (offsetX & 0x1000) == 0x1000 && (offsetX & 0x100) == 0x100) {
                    // All but top-left: full wedges at three corners and a radius-only wedge at
                    // the top-left.
                    positions = createMiddleStops();
                    colors = createCornerColors();
                    drawBottomLeftArc(canvas, colors, positions);
                    drawTopEdge(canvas, colors, positions, radius, width - radius - offset, radius + offset);
                    drawLeftEdge(canvas, colors, positions, radius, radius + offset, height - radius - offset);
                    drawBottomEdge(canvas, colors, positions, radius + offset, height - radius - offset, width - radius - offset, height);
                    drawRightEdge(canvas, colors, positions, width - radius - offset, radius + offset, width, height - radius - offset);
                    drawTopRightCorner(canvas, colors, positions);
                    drawBottomRightCorner(canvas, colors, positions);
                    positions = createEdgeStops();
                    colors = createEdgeColors();
                    drawPlainTopLeftCorner(canvas, colors, positions);
                }
            }
        }
    }

    /**
     * Pads each flagged side by the truncated radius, then measures again so children are sized
     * inside that padding.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass runs with whatever padding was in place before; the second pass replaces
        // its result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The cast truncates: radius 6.7 gives 6 px of padding. In mode 256 the strips are radius
        // + offset wide, so they reach offset pixels inside the padding, though that part is the
        // clear start of the corner gradients.
        int rp = (int) radius;
        // setPadding sets all four sides, so an unflagged side gets 0 and any padding set on it
        // earlier is replaced.
        setPadding(
                (cornerFlags & 1) == 1 ? rp : 0,
                (cornerFlags & 0x10) == 0x10 ? rp : 0,
                (cornerFlags & 0x100) == 0x100 ? rp : 0,
                (cornerFlags & 0x1000) == 0x1000 ? rp : 0
        );
        // The second measure lets FrameLayout measure its children against the new padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Caches the size for drawing; onDraw and every helper read these fields, not the view's own
     * size getters.
     */
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
    }

    /**
     * Stores the colour at the strong end of every gradient. requestLayout reruns onMeasure, and
     * postInvalidate schedules a redraw and may be called from any thread.
     */
    public final void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        requestLayout();
        postInvalidate();
    }

    /**
     * Changes the band depth, the padding and every piece's geometry, so both a new measure, for
     * the padding, and a redraw are needed. There is no range check: a radius of 0 or below
     * reaches RadialGradient in any branch that draws a radius-only wedge, and that constructor
     * rejects such a radius.
     */
    public final void setShadowRadius(float radius) {
        this.radius = radius;
        requestLayout();
        postInvalidate();
    }

    /**
     * Used only in mode 256, paired with createEdgeColors, for the radius-only wedges and plain
     * strips that stand in for a corner or side whose bit is clear.
     */
    private static float[] createEdgeStops() {
        // Two stops match the two createEdgeColors entries. The shadow color holds only at the very
        // start before fading out.
        return new float[]{0.01F, 1F};
    }

    /**
     * 绘制顶部一条边
     */
    private void drawTopEdge(Canvas canvas, int[] colors, float[] position, float startX, float endX, float height) {
        // The gradient runs upward from y = radius + offset to 0, so the shadow is
        // strongest on the inner side. CLAMP keeps end colors outside that span.
        drawLinearGradient(canvas, 0, radius + offset, 0, 0, colors, position, TileMode.CLAMP,new RectF(startX, 0, endX, height));
    }

    /**
     * 绘制底部一条边
     */
    private void drawBottomEdge(Canvas canvas, int[] colors, float[] position, float startX, float startY, float endX, float endY) {
        // Mirrors the top edge: shadow at height - (radius + offset), transparent at
        // height.
        drawLinearGradient(canvas, 0, height - (radius + offset),0, height, colors, position, TileMode.CLAMP,new RectF(startX, startY, endX, endY));
    }

    /**
     * 圆角阴影的渐变位置：圆角以内透明
     */
    private float[] createMiddleStops() {
        // Colors and stops pair up with createCornerColors. The repeated stop makes a hard edge:
        // fully transparent out to the corner radius, then shadow color fading to transparent at
        // radius + offset. With radius 8 and offset 4, the first 4/12 ≈ 0.33 of
        // the radius stays clear. Needs radius + offset > 0, or both stops become NaN.
        return new float[]{offset / (radius + offset), offset / (radius + offset), 1F};
    }

    /**
     * 边阴影颜色：阴影色渐变到透明
     */
    private int[] createEdgeColors() {
        // A new array on each call, holding the same pair onDraw builds first, so a branch can go
        // back to two-colour pieces after using the three-colour corner arrays.
        return new int[]{shadowColor, 0x00FFFFFF};
    }

    /**
     * 圆角阴影颜色：透明、阴影色、透明
     */
    private int[] createCornerColors() {
        // Three colours to match the three stops of createMiddleStops; passing them with a
        // two-stop array would make the gradient constructor throw.
        return new int[]{0x00FFFFFF, shadowColor, 0x00FFFFFF};
    }

    /**
     * 绘制左侧边
     */
    private void drawLeftEdge(Canvas canvas, int[] colors, float[] position, float top, float right, float bottom) {
        // Shader x runs from radius + offset back to 0, fading toward the left border.
        drawLinearGradient(canvas, radius + offset, 0, 0, 0, colors, position, TileMode.CLAMP,new RectF(0, top, right, bottom));
    }

    /**
     * 绘制右侧边
     */
    private void drawRightEdge(Canvas canvas, int[] colors, float[] position, float left, float top, float right, float bottom) {
        // Fades toward the right border, so width must match the current canvas width.
        drawLinearGradient(canvas, width - (radius + offset), 0, width, 0, colors, position, TileMode.CLAMP,new RectF(left, top, right, bottom));
    }

    /**
     * 绘制阴影四角 左上角阴影
     */
    private void drawTopLeftCorner(Canvas canvas, int[] colors, float[] position) {
        // Full quarter circle at the top-left, radius + offset in radius. Example with radius 8,
        // offset 4: oval (0, 0, 24, 24) centred at (12, 12); with the corner arrays the slice is
        // clear within 4 of the centre and fades from shadowColor at 4 to transparent at 12.
        drawRadialGradient(canvas, radius + offset, radius + offset,radius + offset, colors, position, TileMode.CLAMP,new RectF(0, 0, (radius + offset) * 2, (radius + offset) * 2), 180);
    }

    /**
     * 绘制阴影四角 左上和顶部一条边
     */
    private void drawBottomLeftCorner(Canvas canvas, int[] colors, float[] position) {
        // The oval is only 2 * offset tall and centered at y = offset. The wedge is
        // squashed vertically while the circular gradient keeps radius radius + offset.
        drawRadialGradient(canvas, radius + offset, offset,radius + offset, colors, position, TileMode.CLAMP,new RectF(0, 0, (radius + offset) * 2, offset * 2), 180);
    }

    /**
     * 绘制阴影四角 左上和左侧一条边
     */
    private void drawLeftTopCap(Canvas canvas, int[] colors, float[] position) {
        // The oval is only 2 * offset wide, so this wedge is squashed horizontally and
        // centered at x = offset.
        RectF leftTopRect = new RectF(0, 0, offset * 2, (radius + offset) * 2);
        // Example with radius 8, offset 4: the oval is (0, 0, 8, 24) with the gradient centred at
        // (4, 12), so the slice covers x 0 to 4 and y 0 to 12. Used where a left strip starts
        // offset below the top.
        drawRadialGradient(canvas, offset, radius + offset,radius + offset, colors, position, TileMode.CLAMP,leftTopRect, 180);
    }

    /**
     * 绘制阴影四角 右上角阴影
     */
    private void drawTopRightCorner(Canvas canvas, int[] colors, float[] position) {
        // Full quarter circle at the top-right. Example with width 100, radius 8, offset 4: oval
        // (76, 0, 100, 24), centre (88, 12); start angle 270 points up and the sweep turns to the
        // right.
        RectF topRightRectF = new RectF(width - (radius + offset) * 2, 0, width, (radius + offset) * 2);
        drawRadialGradient(canvas, width - (radius + offset), radius + offset,radius + offset, colors, position, TileMode.CLAMP,topRightRectF, 270);
    }

    /**
     * 绘制阴影四角 右上和右侧一条边
     */
    private void drawBottomRightEdge(Canvas canvas, int[] colors, float[] position) {
        // Narrow quarter ellipse at the top-right, offset wide and radius + offset tall, used
        // where a right strip starts offset below the top. Example with width 100, radius 8,
        // offset 4: oval (92, 0, 100, 24), centre (96, 12), slice x 96 to 100 and y 0 to 12.
        RectF topRightRectF = new RectF(width - offset * 2, 0, width, (radius + offset) * 2);
        drawRadialGradient(canvas, width - offset, radius + offset,radius + offset, colors, position, TileMode.CLAMP,topRightRectF, 270);
    }

    /**
     * 绘制阴影四角 右上和顶部一条边
     */
    private void drawRightTopEdge(Canvas canvas, int[] colors, float[] position) {
        // Flat quarter ellipse at the top-right, radius + offset wide and offset tall, used where
        // a top strip stops offset short of the right edge. Example with width 100, radius 8,
        // offset 4: oval (76, 0, 100, 8), centre (88, 4), slice x 88 to 100 and y 0 to 4.
        RectF topRightRectF = new RectF(width - (radius + offset) * 2, 0, width, offset * 2);
        drawRadialGradient(canvas, width - radius - offset, offset,radius + offset, colors, position, TileMode.CLAMP,topRightRectF, 270);
    }

    /**
     * 绘制阴影四角 左下角阴影
     */
    private void drawBottomLeftArc(Canvas canvas, int[] colors, float[] position) {
        // Full quarter circle at the bottom-left; start angle 90 points down and the sweep turns
        // to the left. Example with height 40, radius 8, offset 4: oval (0, 16, 24, 40), centre
        // (12, 28).
        RectF bottomLeftRectF = new RectF(0, height - (radius + offset) * 2, (radius + offset) * 2, height);
        drawRadialGradient(canvas, radius + offset, height - (radius + offset),radius + offset, colors, position, TileMode.CLAMP,bottomLeftRectF, 90);
    }

    /**
     * 绘制阴影四角 左下和底部一条边
     */
    private void drawLeftBottomEdge(Canvas canvas, int[] colors, float[] position) {
        // Flat quarter ellipse at the bottom-left, radius + offset wide and offset tall, used
        // where a bottom strip starts offset in from the left. Example with height 40, radius 8,
        // offset 4: oval (0, 32, 24, 40), centre (12, 36), slice x 0 to 12 and y 36 to 40.
        RectF bottomLeftRectF = new RectF(0, height - offset * 2, (radius + offset) * 2, height);
        drawRadialGradient(canvas, radius + offset, height - offset, radius + offset, colors, position, TileMode.CLAMP, bottomLeftRectF, 90);
    }

    /**
     * 绘制阴影四角 左下和左侧一条边
     */
    private void drawBottomEdgeLeft(Canvas canvas, int[] colors, float[] position) {
        // Narrow quarter ellipse at the bottom-left, offset wide and radius + offset tall, used
        // where a left strip stops offset above the bottom. Example with height 40, radius 8,
        // offset 4: oval (0, 16, 8, 40), centre (4, 28), slice x 0 to 4 and y 28 to 40.
        RectF bottomLeftRectF = new RectF(0, height - (radius + offset) * 2, offset * 2, height);
        drawRadialGradient(canvas, offset, height - (radius + offset),radius + offset, colors, position, TileMode.CLAMP,bottomLeftRectF, 90);
    }

    /**
     * 绘制阴影四角 右下角阴影
     */
    private void drawBottomRightCorner(Canvas canvas, int[] colors, float[] position) {
        // Full quarter circle at the bottom-right; start angle 0 points right and the sweep turns
        // down. Example with width 100, height 40, radius 8, offset 4: oval (76, 16, 100, 40),
        // centre (88, 28).
        RectF bottomRightRectF = new RectF(width - (radius + offset) * 2, height - (radius + offset) * 2, width, height);
        drawRadialGradient(canvas, width - (radius + offset), height - (radius + offset), radius + offset, colors, position, TileMode.CLAMP, bottomRightRectF, 0);
    }

    /**
     * 绘制阴影四角 右下和底部一条边
     */
    private void drawBottomRightCap(Canvas canvas, int[] colors, float[] position) {
        // Flat quarter ellipse at the bottom-right, used where a bottom strip stops offset short
        // of the right edge. Example with width 100, height 40, radius 8, offset 4: oval (76, 32,
        // 100, 40), centre (88, 36), slice x 88 to 100 and y 36 to 40.
        RectF bottomRightRectF = new RectF(width - (radius + offset) * 2, height - offset * 2, width, height);
        drawRadialGradient(canvas, width - (radius + offset), height - offset,radius + offset, colors, position, TileMode.CLAMP,bottomRightRectF, 0);
    }

    /**
     * 绘制阴影四角 右下和右侧一条边
     */
    private void drawRightBottomCap(Canvas canvas, int[] colors, float[] position) {
        // Narrow quarter ellipse at the bottom-right, used where a right strip stops offset above
        // the bottom. Example with width 100, height 40, radius 8, offset 4: oval (92, 16, 100,
        // 40), centre (96, 28), slice x 96 to 100 and y 28 to 40.
        RectF bottomRightRectF = new RectF(width - offset * 2, height - (radius + offset) * 2, width, height);
        drawRadialGradient(canvas, width - offset, height - (radius + offset),radius + offset, colors, position, TileMode.CLAMP,bottomRightRectF, 0);
    }

    /**
     * 绘制全阴影左上角
     */
    private void drawPlainTopLeftCorner(Canvas canvas, int[] colors, float[] position) {
        // The Full corners use radius alone, ignoring offset, so their gradient starts at
        // the oval's center.
        drawRadialGradient(canvas, radius, radius, radius, colors, position, TileMode.CLAMP,
                new RectF(0, 0, 2 * radius, 2 * radius), 180);
    }

    /**
     * 绘制全阴影右上角
     */
    private void drawPlainTopRightCorner(Canvas canvas, int[] colors, float[] position) {
        // Radius-only top-right wedge for a clear corner between two flagged sides; its two-stop
        // gradient starts at the centre (width - radius, radius), the point where the shadow part
        // of both neighbouring strips begins. Example with width 100, radius 8: oval (84, 0, 100,
        // 16), centre (92, 8).
        drawRadialGradient(canvas, width - radius, radius, radius, colors, position, TileMode.CLAMP,
                new RectF(width - 2 * radius, 0, width, 2 * radius), 270);
    }

    /**
     * 绘制全阴影右下角
     */
    private void drawPlainBottomRightCorner(Canvas canvas, int[] colors, float[] position) {
        // Radius-only bottom-right wedge. Example with width 100, height 40, radius 8: oval (84,
        // 24, 100, 40), centre (92, 32).
        drawRadialGradient(canvas, width - radius, height - radius, radius, colors, position, TileMode.CLAMP,
                new RectF(width - 2 * radius, height - 2 * radius, width, height), 0);
    }

    /**
     * 绘制全阴影左下角
     */
    private void drawPlainBottomLeftCorner(Canvas canvas, int[] colors, float[] position) {
        // Radius-only bottom-left wedge. Example with height 40, radius 8: oval (0, 24, 16, 40),
        // centre (8, 32).
        drawRadialGradient(canvas, radius, height - radius, radius, colors, position, TileMode.CLAMP,
                new RectF(0, height - 2 * radius, 2 * radius, height), 90);
    }

    /**
     * Fills one rectangle with a linear gradient whose start and end points are in view
     * coordinates, independent of the rectangle, so the rectangle only picks which part of the
     * gradient shows. A new shader object is made for every piece on every frame.
     */
    private void drawLinearGradient(Canvas canvas, float x0, float y0, float x1, float y1,
                                    int[] colors, float[] position, TileMode tile, RectF rect) {
        // The colour and stop arrays must be equally long; the constructor throws otherwise.
        LinearGradient lg = new LinearGradient(x0, y0, x1, y1, colors, position, tile);
        // Each call replaces the paint's shader with a new one, and it stays set after the draw.
        // paint must be non-null before any draw method runs.
        paint.setShader(lg);
        // The rectangle is filled, since reset in onDraw left the paint in its default fill style.
        canvas.drawRect(rect, paint);
    }

    /**
     * The parameter radius shadows the field here: it is the gradient's own radius, radius +
     * offset for full corners and caps, or the field's value for radius-only corners and mode 1
     * wedges.
     */
    private void drawRadialGradient(Canvas canvas, float x, float y, float radius, int[] colors,
                                    float[] position, TileMode tile, RectF rect, float startAngle) {
        // RadialGradient needs a radius above 0 and equally long colour and stop arrays, or its
        // constructor throws.
        RadialGradient rg = new RadialGradient(x, y, radius, colors, position, tile);
        paint.setShader(rg);
        // A 90 degree sweep with useCenter true fills a pie slice of the oval. Android measures
        // angles clockwise from the positive x axis, so start angles 0, 90, 180 and 270 pick the
        // bottom-right, bottom-left, top-left and top-right quarters. The oval may be squashed
        // while the gradient stays circular around (x, y).
        canvas.drawArc(rect, startAngle, 90, true, paint);
    }

    protected TagView() {
        super(null);
    }
}
