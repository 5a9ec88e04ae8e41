/*
 * Holds four DSM grouping options: by module groups, by modules and by packages, all on by
 * default, and flattening packages, off by default. createCopy returns a new instance with the
 * same four values, which can then change independently of the original.
 */
package com.intellij.dsm.settings;

public class DsmViewSettings {
  private boolean myGroupByModuleGroups = true;
  private boolean myGroupByModules = true;
  private boolean myGroupByPackages = true;
  private boolean myFlattenPackages;

  public boolean isGroupByModuleGroups() {
    return myGroupByModuleGroups;
  }

  public void setGroupByModuleGroups(boolean groupByModuleGroups) {
    myGroupByModuleGroups = groupByModuleGroups;
  }

  public boolean isGroupByModules() {
    return myGroupByModules;
  }

  public void setGroupByModules(boolean groupByModules) {
    myGroupByModules = groupByModules;
  }

  public boolean isGroupByPackages() {
    return myGroupByPackages;
  }

  public void setGroupByPackages(boolean groupByPackages) {
    myGroupByPackages = groupByPackages;
  }

  public boolean isFlattenPackages() {
    return myFlattenPackages;
  }

  public void setFlattenPackages(boolean flattenPackages) {
    myFlattenPackages = flattenPackages;
  }

  public DsmViewSettings createCopy() {
    DsmViewSettings copy = new DsmViewSettings();
    copy.myGroupByModuleGroups = myGroupByModuleGroups;
    copy.myGroupByModules = myGroupByModules;
    copy.myGroupByPackages = myGroupByPackages;
    copy.myFlattenPackages = myFlattenPackages;
    return copy;
  }
}
