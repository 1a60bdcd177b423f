/*
 * Turns raw touches on a RecyclerView into item tap and long-press callbacks. Each touch reaches
 * onInterceptTouchEvent, which feeds a GestureDetector. A completed single tap reports the child
 * view under the finger and its adapter position, while long presses are reported from the
 * detector's own callback.
 */
package br.com.elbevan.www.criancaencantada;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener mListener;
    GestureDetector mGestureDetector;

    /**
     * Because this extends AdapterView.OnItemClickListener, implementers must also supply that
     * interface's four-argument onItemClick.
     */
    public interface OnItemClickListener extends AdapterView.OnItemClickListener {
        void onItemClick(final View view, int position);
        void onLongItemClick(View view, int position);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {

        final View childView = view.findChildViewUnder(e.getX(), e.getY());

        // The detector only sees events that land on a child while a listener is set. Returning
        // true consumes the tap, so the child view does not handle it too.
        if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e))
        {
            // The position is RecyclerView.NO_POSITION (-1) when the child has no current adapter
            // position, and it is passed on unchanged.
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            return true;
        }

        return false;
    }

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener)
    {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onSingleTapUp(MotionEvent e)
            {
                // Returning true here is what makes onTouchEvent report the tap in
                // onInterceptTouchEvent.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e)
            {
                // The recyclerView captured by the constructor is used here because this callback
                // receives no view.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

                if(child != null && mListener != null)
                {
                    mListener.onLongItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    /**
     * Nothing is done here; taps are handled while intercepting.
     */
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
