// Stand-in for the GuideView library fork (com.binioter.guideview, served only from JitPack):
// the layer form whose view comes from ད(LayoutInflater).
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface uf51 extends Component {
    View ད(LayoutInflater inflater);

    @Override
    default View getView(LayoutInflater inflater) {
        return ད(inflater);
    }
}
