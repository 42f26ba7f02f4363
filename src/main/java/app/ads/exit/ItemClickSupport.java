/*
 * Delivers row clicks of a RecyclerView to an OnItemClickListener. One instance is kept in the
 * view's tag, so from() returns it on later calls instead of adding another. Its attach listener
 * puts the shared click and long-click handlers on each row as it attaches. The click handler
 * turns the row view into its adapter position and calls clickListener, if one is set.
 */
package app.ads.exit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import net.teltevo.svideoplayer.fullhdvideoplayer.R;

public class ItemClickSupport {
  public final RecyclerView recyclerView;
  public OnItemClickListener clickListener;
  public OnItemLongClickListener longClickListener;

  public View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (clickListener != null) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
        // getAdapterPosition gives RecyclerView.NO_POSITION (-1) while the row's position is not
        // known, and that value is passed on as is.
        clickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
      }
    }
  };

  public View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
    @Override
    public boolean onLongClick(View v) {
      // Returning false leaves long presses unconsumed.
      return false;
    }
  };

  public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {

    @Override
    public void onChildViewAttachedToWindow(View view) {
      view.setOnClickListener(onClickListener);
      view.setOnLongClickListener(onLongClickListener);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
  };


  public ItemClickSupport(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
    this.recyclerView.setTag(R.id.item_click_support, this);
    this.recyclerView.addOnChildAttachStateChangeListener(attachListener);
  }

  public static ItemClickSupport from(RecyclerView recyclerView) {
    ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
    if (support == null) {
      support = new ItemClickSupport(recyclerView);
    }
    return support;
  }


  public interface OnItemClickListener {
    void onItemClick(RecyclerView recyclerView,int position, View v);
  }

  public interface OnItemLongClickListener {
  }

}
