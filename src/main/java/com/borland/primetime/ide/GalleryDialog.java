/*
 * Modal dialog that shows the actions of the gallery action group as tabs, one tab per
 * ActionGroup, with a single list and scroll pane shared by all tabs. The constructor creates
 * every widget and then runs initUI, which calls loadGroups to build the tabs and show the first
 * group before any listener is attached. showGroup moves the shared scroll pane into the chosen
 * tab and swaps in that group's cached GroupModel. activateItem closes the dialog and then fires
 * the chosen action with the owning browser as its source.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.ui.ButtonStrip;
import com.borland.primetime.ui.DefaultDialog;
import com.borland.primetime.util.IconLoader;
import com.borland.primetime.wizard.WizardManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;

public class GalleryDialog extends DefaultDialog
{
  /** The ActionGroups for the gallery window. */
  ActionGroup[] groups;
  /** The list for displaying the group items. */
  GalleryList itemList;
  /** The JTabbedPane containing the different tabs. One for each group */
  JTabbedPane tabs;
  /** The button strip for the control buttons. */
  ButtonStrip buttonStrip;
  /** The blank icon loaded for the gallery items. */
  Icon blankIcon;
  /**
   * Each group gets one GroupModel, created on first request and reused on later tab switches, so
   * a group's model is never rebuilt while the dialog lives.
   */
  GroupModel getGroupModel(ActionGroup ag)
  {
    Object result = groupModels.get(ag);
    if(result == null) {
      result = new GroupModel(ag);
      groupModels.put(ag, result);
    }
    return (GroupModel)result;
  }
  HashMap groupModels = new HashMap();

  /** The "OK" button to choose the current selection. */
  JButton okButton;
  /** The "Cancel" button to cancel the dialog. */
  JButton cancelButton;
  /** The "Help" button to provide help on the dialog. */
  JButton helpButton;

  /**
   * A disabled action is ignored and the dialog stays open; an enabled one closes the dialog first
   * and only then runs, so the action's own work happens after the gallery is gone. A value that
   * is not an Action just closes the dialog.
   */
  void activateItem(int ndx)
  {
    Object value = itemList.getModel().getElementAt(ndx);
    if(value instanceof Action) {
      Action act = (Action)value;
      if(!act.isEnabled())
        return;
    } //if
    if(value instanceof Action) {
      Action a = (Action)value;
      dispose();
      a.actionPerformed(new ActionEvent(browser,
                                        ActionEvent.ACTION_PERFORMED, ""));
    } //if
    else
      dispose();
  } //activateItem(int)
  void activateSelected()
  {
    activateItem(itemList.getSelectedIndex());
  } //activateSelected()
  /**
   * Indexes outside the tab range are ignored. Adding listScroll to the tab's panel takes it out
   * of whichever tab held it before, because a Swing component has only one parent.
   */
  void showGroup(int index)
  {
    if(index < 0 || index >= tabs.getTabCount())
      return;
    ((Container)tabs.getComponentAt(index)).add(listScroll, BorderLayout.CENTER);
    itemList.setModel(getGroupModel(groups[index]));
    itemList.setSelectedIndex(0);
    // The tab is selected only when it differs, so no change event is fired when the tab is
    // already current.
    if(tabs.getSelectedIndex() != index)
      tabs.setSelectedIndex(index);
    tabs.validate();
  } //showGroup(int)

  /**
   * loadGroups runs before the tab change listener is added, so the first showGroup(0) and its tab
   * selection raise no gallery callbacks.
   */
  private void initUI() throws Exception
  {
    loadGroups();
    itemList.setCellRenderer(new GalleryCellRenderer(this));
    itemList.addMouseListener(new GalleryMouseListener(this));
    itemList.addKeyListener(new GalleryKeyListener(this));
    tabs.getModel().addChangeListener(new GalleryTabListener(this));
    okButton.addActionListener(new GalleryOkListener(this));
    cancelButton.addActionListener(new GalleryCancelListener(this));
    helpButton.addActionListener(new GalleryHelpListener(this));
    buttonStrip.add(okButton);
    buttonStrip.add(cancelButton);
    buttonStrip.add(helpButton);
    // The list is put into the shared scroll pane here, after loadGroups has already placed that
    // scroll pane inside the first tab.
    listScroll.getViewport().add(itemList, null);
    JPanel tabPanel = new JPanel(new BorderLayout());
    tabPanel.setBorder(new EmptyBorder(4, 4, 0, 4));
    tabPanel.add(tabs, BorderLayout.CENTER);
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(tabPanel, BorderLayout.CENTER);
    getContentPane().add(buttonStrip, BorderLayout.SOUTH);
    setDefaultButton(okButton);
    setCancelButton(cancelButton);
    setHelpButton(helpButton);
  } //initUI()
  /**
   * Walks up the parent chain until it reaches a Window; returns null for null or for a component
   * that is not a Container.
   */
  private Window findWindow(Component c)
  {
    if(c instanceof Window)
      return (Window)c;
    else if(c instanceof Container)
      return findWindow(((Container)c).getParent());
    return null;
  } //findWindow(Component)
  void addGroupTab(ActionGroup ag)
  {
    JComponent tabComp = new JPanel(new BorderLayout());
    tabComp.setBorder(new EmptyBorder(8, 8, 8, 8));
    tabs.addTab(ag.getShortText(), ag.getSmallIcon(),
                tabComp, ag.getLongText());
  } //addGroupTab(ActionGroup)
  void loadGroups()
  {
    // Actions that are ActionGroups become their own tabs, and plain actions are gathered into one
    // extra group that goes first, but only if it is not empty. For example, two groups and three
    // plain actions give three tabs, the first holding the three actions.
    Action[] all = WizardManager.GROUP_Gallery.getActions();
    ActionGroup root =
      new ActionGroup(Messages.get(158));
    ArrayList topList = new ArrayList();
    for(int i = 0; i < all.length; i++) {
      if(all[i] instanceof ActionGroup)
        topList.add(all[i]);
      else
        root.add(all[i]);
    } //for
    if(root.getActionCount() > 0)
      topList.add(0, root);
    groups = new ActionGroup[topList.size()];
    groups = (ActionGroup[])topList.toArray(groups);
    for(int i = 0; i < groups.length; i++) {
      addGroupTab(groups[i]);
    } //for
    // With no groups there are no tabs, and showGroup returns without doing anything.
    showGroup(0);
    tabs.validate();
  } //loadGroups()

  /** Browser that owns this dialog. */
  Browser browser;

  public GalleryDialog(Browser browser)
  {
    // Widgets are created before initUI because initUI uses every one of them; an exception from
    // initUI is printed and the dialog is left as far as it was built.
    super(browser, Messages.get(170), true);
    okButton = new JButton(Messages.get(169));
    cancelButton = new JButton(Messages.get(22));
    helpButton = new JButton(Messages.get(114));
    buttonStrip = new ButtonStrip();
    tabs = new JTabbedPane();
    itemList = new GalleryList();
    listScroll = new JScrollPane();
    blankIcon = IconLoader.getImageIcon("image/blankgallery.gif", GalleryDialog.class);
    this.browser = browser;
    try {
      initUI();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  /** The scroll pane that the current ActionGroup is within. */
  JScrollPane listScroll;

  public static BrowserAction ACTION_Gallery = new GalleryAction(Messages.get(155), Messages.get(157).charAt(0), Messages.get(156), BrowserIcons.ICON_GALLERY);
}
