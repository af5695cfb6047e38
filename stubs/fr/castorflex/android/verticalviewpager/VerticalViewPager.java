package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// Stand-in for castorflex's VerticalViewPager: the support library's ViewPager made vertical (page
// transformer, swapped touch axes); tells a VerticalViewPagerInterface page listener of size changes.
public class VerticalViewPager extends ViewPager {
	private VerticalViewPagerInterface mSizeListener;

	public interface VerticalViewPagerInterface {
		void onVerticalViewPagerSizeChanged(int w, int h);
	}

	public VerticalViewPager(Context context) {
		this(context, null);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
		// Paging rests on this transformer, so a caller's setPageTransformer undoes the vertical
		// slide; castorflex lays pages out vertically itself.
		setPageTransformer(true, new ViewPager.PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				// cancel the horizontal slide, slide vertically instead
				page.setTranslationX(page.getWidth() * -position);
				page.setTranslationY(page.getHeight() * position);
			}
		});
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		super.setOnPageChangeListener(listener);
		mSizeListener = listener instanceof VerticalViewPagerInterface ? (VerticalViewPagerInterface) listener : null;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (mSizeListener != null)
			mSizeListener.onVerticalViewPagerSizeChanged(w, h);
	}

	// maps a vertical drag onto the horizontal axis ViewPager pages along
	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		swapXY(ev); // children get the event unswapped
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}
}
