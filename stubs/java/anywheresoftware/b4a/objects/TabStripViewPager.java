// Stand-in for the B4A library class anywheresoftware.b4a.objects.TabStripViewPager: pages under a strip of
// tab titles, in the layout's container view. A title click or ScrollTo shows a page and raises
// <name>_pageselected(position) when the page changes.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class TabStripViewPager extends ViewWrapper<ViewGroup> {
	public TabStrip tabStrip;
	private FrameLayout pages;
	private BA ba;
	private String eventName;
	private int current;

	/** The strip of tab titles. */
	public static class TabStrip extends HorizontalScrollView {
		LinearLayout tabsContainer;

		public TabStrip(android.content.Context context) {
			super(context);
			tabsContainer = new LinearLayout(context);
			addView(tabsContainer);
		}

		public void setShouldExpand(boolean expand) {
			setFillViewport(expand);
		}

		public void setScrollOffset(int offset) {
			setScrollX(offset);
		}
	}

	void bind(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName;
		LinearLayout box = new LinearLayout(getObject().getContext());
		box.setOrientation(LinearLayout.VERTICAL);
		tabStrip = new TabStrip(getObject().getContext());
		pages = new FrameLayout(getObject().getContext());
		box.addView(tabStrip, new LinearLayout.LayoutParams(-1, -2));
		box.addView(pages, new LinearLayout.LayoutParams(-1, 0, 1));
		getObject().addView(box, new ViewGroup.LayoutParams(-1, -1));
	}

	public void LoadLayout(String layout, CharSequence title) throws Exception {
		View page = ActivityWrapper.loadLayout(layout, ba, pages);
		page.setVisibility(pages.getChildCount() == 0 ? View.VISIBLE : View.GONE);
		pages.addView(page, new FrameLayout.LayoutParams(-1, -1));
		final int index = tabStrip.tabsContainer.getChildCount();
		TextView t = new TextView(getObject().getContext());
		t.setText(title);
		t.setPadding(24, 16, 24, 16);
		t.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ScrollTo(index, true);
			}
		});
		tabStrip.tabsContainer.addView(t);
	}

	/**
	 * Here the pages are only shown or hidden: smooth is ignored and there is no swiping, unlike
	 * the ViewPager behind the B4A class.
	 */
	public void ScrollTo(int index, boolean smooth) {
		for (int i = 0; i < pages.getChildCount(); i++)
			pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
		if (index != current) {
			current = index;
			ba.raiseEvent(this, eventName + "_pageselected", index);
		}
	}
}
