/*
 * Fragment that inflates one of twenty design layouts, chosen by the integer "layoutid" argument.
 * Ids 0 to 19 map in order to design1 to design20; for example, 4 gives design5. The inflated view
 * is kept in the public view field and returned. getArguments is read without a null check, so the
 * fragment must be created with an arguments bundle.
 */
package app.core;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.MiviNo.CouplePhotoFrame.R;

public class LayoutFragment extends Fragment {

 /**
  * Starts as null and is set by onCreateView; it is public so callers can reach the chosen
  * design's view after creation.
  */
 public View view = null;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // If the key is absent, Bundle.getInt returns 0, which selects design1.
        int i = getArguments().getInt("layoutid");

      switch (i){

        case 0:
          // attachToRoot is false because the fragment framework adds the returned view to the
          // container itself.
          view = inflater.inflate(R.layout.design1, container, false);
          break;
        case 1:
          view = inflater.inflate(R.layout.design2, container, false);
          break;
        case 2:
          view = inflater.inflate(R.layout.design3, container, false);
          break;
        case 3:
          view = inflater.inflate(R.layout.design4, container, false);
          break;
        case 4:
          view = inflater.inflate(R.layout.design5, container, false);
          break;
        case 5:
          view = inflater.inflate(R.layout.design6, container, false);
          break;
        case 6:
          view = inflater.inflate(R.layout.design7, container, false);
          break;
        case 7:
          view = inflater.inflate(R.layout.design8, container, false);
          break;
        case 8:
          view = inflater.inflate(R.layout.design9, container, false);
          break;
        case 9:
          view = inflater.inflate(R.layout.design10, container, false);
          break;
        case 10:
          view = inflater.inflate(R.layout.design11, container, false);
          break;
        case 11:
          view = inflater.inflate(R.layout.design12, container, false);
          break;
        case 12:
          view = inflater.inflate(R.layout.design13, container, false);
          break;
        case 13:
          view = inflater.inflate(R.layout.design14, container, false);
          break;
        case 14:
          view = inflater.inflate(R.layout.design15, container, false);
          break;
        case 15:
          view = inflater.inflate(R.layout.design16, container, false);
          break;
        case 16:
          view = inflater.inflate(R.layout.design17, container, false);
          break;
        case 17:
          view = inflater.inflate(R.layout.design18, container, false);
          break;
        case 18:
          view = inflater.inflate(R.layout.design19, container, false);
          break;
        case 19:
          view = inflater.inflate(R.layout.design20, container, false);
          break;

      }

       // For an id outside 0 to 19 no case matches, so this returns whatever view held before,
       // which is null on the first call.
       return this.view;
    }
}
