/*
 * Declares a view model that adds no members of its own to AppViewModel.
 */
package cn.sd.ld.ui.home.model;

import app.base.AppViewModel;

public class NodesViewModel extends AppViewModel {
}
