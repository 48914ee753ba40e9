/*
 * Base binding for a row of five text views, which the subclass passes in and this class holds in
 * final fields, plus the EmptyListItem the subclass binds them from. The subclass does all flag
 * tracking and view updates; this class only stores the references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.tms.viewmodel.EmptyListItem;
import com.alroro.app.ui.common.views.NoToSansTextView;

/**
 * Holds two label pairs and a note. mStoreDistance is set by the subclass's setVariable() under id 7.
 */
public abstract class DistanceBaseBinding extends ViewDataBinding {
  public final NoToSansTextView excludedLabel;

  public final NoToSansTextView excludedLabelAlt;

  public final NoToSansTextView useLabel;

  public final NoToSansTextView useLabelAlt;

  public final NoToSansTextView note;

  public EmptyListItem mStoreDistance;

  public DistanceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoToSansTextView excludedLabel, NoToSansTextView excludedLabelAlt, NoToSansTextView useLabel,
      NoToSansTextView useLabelAlt, NoToSansTextView note) {
    super(_bindingComponent, _root, _localFieldCount);
    this.excludedLabel = excludedLabel;
    this.excludedLabelAlt = excludedLabelAlt;
    this.useLabel = useLabel;
    this.useLabelAlt = useLabelAlt;
    this.note = note;
  }
}
