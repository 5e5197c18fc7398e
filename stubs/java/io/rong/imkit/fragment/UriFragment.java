// Stand-in for the RongCloud IM SDK (imkit 2.x): a support Fragment configured by a rong:// uri,
// given by setUri or else taken from the activity's intent data.
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class UriFragment extends Fragment {

    public static final String RONG_URI = "RONG_URI";
    private Uri mUri;

    public void setUri(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    protected abstract void initFragment(Uri uri);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mUri == null && savedInstanceState != null) mUri = savedInstanceState.getParcelable(RONG_URI);
        if (mUri == null && getActivity() != null && getActivity().getIntent() != null) {
            mUri = getActivity().getIntent().getData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mUri != null) initFragment(mUri);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mUri != null) outState.putParcelable(RONG_URI, mUri);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View view, int id) {
        return view == null ? null : (T) view.findViewById(id);
    }

    public boolean onBackPressed() {
        return false;
    }

    /** The app's id resource of that name (the kit's layouts use the app's ids), or a new id. */
    static int idOf(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }
}
