package com.elviren.app.locator.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments (the help screen's FAQ and contact pages). They inflate and bind
 * their own views, so it adds nothing to Fragment yet.
 */
public class BaseFragments extends Fragment {
}
