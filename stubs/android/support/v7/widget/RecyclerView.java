// Stand-in for the support library's RecyclerView, its adapter (a) and view holder (w) under the
// short names the code uses; the framework ListView shows and scrolls the rows.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class RecyclerView extends ListView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The rows stand one under another (see LinearLayoutManager). */
    public void setLayoutManager(LinearLayoutManager layoutManager) {
    }

    public void setAdapter(final a adapter) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.a();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                w holder = convertView == null ? adapter.a(parent) : (w) convertView.getTag();
                holder.position = position;
                adapter.a(holder, position);
                return holder.itemView;
            }
        });
    }

    /** The adapter: a() counts the rows, a(ViewGroup) makes a holder, a(w, int) binds one. */
    public abstract static class a {
        public abstract int a();

        public abstract w a(ViewGroup parent);

        public abstract void a(w holder, int position);
    }

    /** The view holder: d() is the position of the row it shows. */
    public abstract static class w {
        public final View itemView;
        int position;

        public w(View itemView) {
            this.itemView = itemView;
            itemView.setTag(this);
        }

        public final int d() {
            return position;
        }
    }
}
