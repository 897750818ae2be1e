/*
 * View binding for the fragment_html_banner_debug layout. inflate builds the view unattached, adds
 * it to the parent on request and hands it to bind, which looks up the four buttons and the
 * RecyclerView by id and keeps them as fields. A binding exists only when every child was found,
 * so its fields need no null checks.
 */
package ai.generated.art.maker.image.picture.photo.generator.painting.databinding;

import ai.generated.art.maker.image.picture.photo.generator.painting.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the child views of fragment_html_banner_debug: the four action buttons and the banner list.
 */
public final class FragmentHtmlBannerDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearPrecache;

  @NonNull
  public final Button btnHtmlResponse;

  @NonNull
  public final Button btnResetPrecache;

  @NonNull
  public final Button btnRunPrecache;

  @NonNull
  public final RecyclerView rvBanners;

  private FragmentHtmlBannerDebugBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearPrecache, @NonNull Button btnHtmlResponse,
      @NonNull Button btnResetPrecache, @NonNull Button btnRunPrecache,
      @NonNull RecyclerView rvBanners) {
    this.rootView = rootView;
    this.btnClearPrecache = btnClearPrecache;
    this.btnHtmlResponse = btnHtmlResponse;
    this.btnResetPrecache = btnResetPrecache;
    this.btnRunPrecache = btnRunPrecache;
    this.rvBanners = rvBanners;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHtmlBannerDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHtmlBannerDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand means bind always receives
    // the layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_html_banner_debug, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHtmlBannerDebugBinding bind(@NonNull View rootView) {
    // The first child view that cannot be found is reported by its resource name.
    int id;
    // id is set before each lookup, and a failed lookup breaks out of the block, so afterwards id
    // names the missing view. For example, if btnResetPrecache is absent, btnClearPrecache and
    // btnHtmlResponse were found and id is R.id.btnResetPrecache.
    missingId: {
      id = R.id.btnClearPrecache;
      Button btnClearPrecache = ViewBindings.findChildViewById(rootView, id);
      if (btnClearPrecache == null) {
        break missingId;
      }

      id = R.id.btnHtmlResponse;
      Button btnHtmlResponse = ViewBindings.findChildViewById(rootView, id);
      if (btnHtmlResponse == null) {
        break missingId;
      }

      id = R.id.btnResetPrecache;
      Button btnResetPrecache = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPrecache == null) {
        break missingId;
      }

      id = R.id.btnRunPrecache;
      Button btnRunPrecache = ViewBindings.findChildViewById(rootView, id);
      if (btnRunPrecache == null) {
        break missingId;
      }

      id = R.id.rvBanners;
      RecyclerView rvBanners = ViewBindings.findChildViewById(rootView, id);
      if (rvBanners == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new FragmentHtmlBannerDebugBinding((LinearLayout) rootView, btnClearPrecache,
          btnHtmlResponse, btnResetPrecache, btnRunPrecache, rvBanners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name from getResourceName, in package:type/entry
    // form, for example ending in id/rvBanners.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
