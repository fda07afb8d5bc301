package cg.ongsala.sala.views.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import cg.ongsala.sala.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.core.content.ContextCompat;

/**
 * Bottom navigation bar whose white background is a path with a curved notch dipping down from the
 * top edge, centred horizontally. The notch geometry depends on the width, so the path is rebuilt
 * on every size change.
 */
public class CustomBottomNavigationView extends BottomNavigationView {

    public final Point notchStart = new Point();
    public final Point notchCenter = new Point();
    public final Point notchLeftControl1 = new Point();
    public final Point notchLeftControl2 = new Point();
    public Point peakPoint = new Point();
    public final Point notchEnd = new Point();
    public final Point notchRightControl1 = new Point();
    public final Point notchRightControl2 = new Point();

    public final Path outlinePath = new Path();
    public final Paint fillPaint = new Paint();

    public int viewWidth;
    public int viewHeight;

    public CustomBottomNavigationView(Context context,
                                      AttributeSet attrs) {
        super(context, attrs);

        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));

        // The plain rectangular background is removed so that the filled path alone gives the bar
        // its shape. An opaque background would cover the notch area.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The path is painted in onDraw, which runs before the children are drawn, so the menu
        // items appear on top of the white shape. Until the first onSizeChanged the path is empty
        // and nothing is filled.
        canvas.drawPath(outlinePath, fillPaint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // All offsets below are in pixels. For example, with width 1080 the notch runs from x =
        // 391 to x = 689 (298 wide) and is 80 deep at x = 540. The control points are then
        // (471,0), (476,80), (604,80) and (609,0). For widths under 298 the notch ends fall
        // outside the view.
        viewWidth = getWidth();
        viewHeight = getHeight();

        // -- On calcule les 8 coordonnées après que la taille soit connue --

        // Le point de départ de la courbe (au début du renfoncement)
        notchStart.set(viewWidth / 2 - 149, 0);
        // Le centre du renfoncement, au point le plus bas
        notchCenter.set(viewWidth / 2, 80);

        // peakPoint now refers to the same Point object as notchCenter, so the right curve starts
        // exactly where the left one ends.
        peakPoint = notchCenter;
        // La fin de la courbe de renfoncement
        notchEnd.set(viewWidth / 2 + 149, 0);

        // Points de contrôle pour la courbe de gauche
        // Le 1er point de contrôle, situé à droite du point de départ
        notchLeftControl1.set(notchStart.x + 80, notchStart.y);
        // Le 2ème point de contrôle, situé à gauche du point culminant
        notchLeftControl2.set(notchCenter.x - 64, notchCenter.y);

        // Points de contrôle pour la courbe de droite
        // Le 1er point de contrôle, symétrique à notchLeftControl2, par rapport au centre
        notchRightControl1.set(peakPoint.x + 64, peakPoint.y);
        // Le 2ème point de contrôle, symétrique à notchLeftControl1, par rapport à la fin
        notchRightControl2.set(notchEnd.x - 80, notchEnd.y);

        // On reconstruit le tracé du Path avec les nouvelles coordonnées
        outlinePath.reset();
        // Traces the top edge from left to right with the two curves, then the right, bottom and
        // left edges. Closing the path fills everything below the notch.
        outlinePath.moveTo(0, 0);
        outlinePath.lineTo(notchStart.x, notchStart.y);
        outlinePath.cubicTo(notchLeftControl1.x, notchLeftControl1.y, notchLeftControl2.x, notchLeftControl2.y,
                notchCenter.x, notchCenter.y);
        outlinePath.cubicTo(notchRightControl1.x, notchRightControl1.y, notchRightControl2.x, notchRightControl2.y,
                notchEnd.x, notchEnd.y);
        outlinePath.lineTo(viewWidth, 0);
        outlinePath.lineTo(viewWidth, viewHeight);
        outlinePath.lineTo(0, viewHeight);
        outlinePath.close();
    }
}
