// Stand-in for the B4A core class anywheresoftware.b4a.objects.ListViewWrapper: a list whose rows show two
// lines of text and a picture, each row keeping a value that the item click hands on.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	private TwoLinesAndBitmapLayout layout;

	public static class TwoLinesAndBitmapLayout {
		public LabelWrapper Label = new LabelWrapper();
		public LabelWrapper SecondLabel = new LabelWrapper();
	}

	private class Adapter extends BaseAdapter {
		final ArrayList<Object[]> rows = new ArrayList<Object[]>();

		public int getCount() {
			return rows.size();
		}

		public Object getItem(int position) {
			return rows.get(position)[3];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Object[] row = rows.get(position);
			LinearLayout line = new LinearLayout(parent.getContext());
			ImageView image = new ImageView(parent.getContext());
			image.setImageBitmap((Bitmap) row[2]);
			line.addView(image, new LinearLayout.LayoutParams(96, 96));
			LinearLayout texts = new LinearLayout(parent.getContext());
			texts.setOrientation(LinearLayout.VERTICAL);
			for (int i = 0; i < 2; i++) {
				TextView t = new TextView(parent.getContext());
				t.setText((CharSequence) row[i]);
				// Only the text colour of the layout labels reaches each row in this stub, whereas
				// B4A's TwoLinesAndBitmap layout also passes on settings such as the labels' text
				// size.
				t.setTextColor((i == 0 ? getTwoLinesAndBitmap().Label : getTwoLinesAndBitmap().SecondLabel).getObject().getTextColors());
				texts.addView(t);
			}
			line.addView(texts);
			return line;
		}
	}

	private Adapter adapter() {
		if (!(getObject().getAdapter() instanceof Adapter))
			getObject().setAdapter(new Adapter());
		return (Adapter) getObject().getAdapter();
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		if (layout == null) {
			layout = new TwoLinesAndBitmapLayout();
			layout.Label.setObject(new TextView(getObject().getContext()));
			layout.SecondLabel.setObject(new TextView(getObject().getContext()));
		}
		return layout;
	}

	public void AddTwoLinesAndBitmap2(CharSequence text1, CharSequence text2, Bitmap bitmap, Object value) {
		adapter().rows.add(new Object[] {text1, text2, bitmap, value});
		adapter().notifyDataSetChanged();
	}

	public void Clear() {
		adapter().rows.clear();
		adapter().notifyDataSetChanged();
	}
}
