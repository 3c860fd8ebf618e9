package com.borland.jbuilder.jbx;

/**
 * An event set of the Events page: name "Action", package "java.awt.event", listener interface
 * "ActionListener" (short name), and whether the bean fires it and listens to it.
 */
class CustomEventInfo {
  String name;
  String packageName;
  String adapter;
  String listener;
  boolean fired;
  boolean listened;

  CustomEventInfo(String name, String packageName, String adapter, String listener) {
    this.name = name;
    this.packageName = packageName;
    this.adapter = adapter;
    this.listener = listener;
  }

  /** The full name of the listener interface. */
  String getListenerName() {
    return packageName.length() == 0 ? listener : packageName + "." + listener;
  }

  public String toString() {
    return getListenerName();
  }
}
