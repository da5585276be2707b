/*
 * Feeds every touch to a ScaleGestureDetector and turns its scale steps into a matrix on the
 * image. zoom keeps the total scale over the fitted image from one gesture to the next.
 */
package manga.isha.mangagalaxy.features.detail

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that zooms its image on a pinch, around the pinch's focus, from its fitted size up
 * to four times that.
 */
class TouchImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var zoom = 1f
    private val zoomMatrix = Matrix()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Keeps a parent such as a RecyclerView from taking over the pinch; returning false
            // without an image refuses the gesture, and onScale runs only after this returned
            // true.
            parent?.requestDisallowInterceptTouchEvent(true)
            return drawable != null
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (scaleType != ScaleType.MATRIX) {
                // Start from the fitted image that is on screen.
                val image = RectF(0f, 0f, drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
                zoomMatrix.setRectToRect(image, RectF(0f, 0f, width.toFloat(), height.toFloat()), Matrix.ScaleToFit.CENTER)
                scaleType = ScaleType.MATRIX
            }
            // Clamps the total, then applies only the remaining step. For example, at zoom 3 a
            // detector factor of 2 gives 6, which is clamped to 4, so factor is 4/3 and zoom
            // becomes 4.
            val factor = (zoom * detector.scaleFactor).coerceIn(1f, 4f) / zoom
            zoom *= factor
            // Scaling around the focus keeps the point between the fingers in place.
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            imageMatrix = zoomMatrix
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // Always consumes the event, so the view keeps receiving the whole gesture; the base
        // class's click handling never runs.
        return true
    }
}
