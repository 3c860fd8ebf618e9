/*
 * Panel that shows messages sorted into categories, each category being one tab at the bottom
 * whose icon is the MessageCategory itself, so a tab is found with indexOfTab(cat) and read back
 * with getIconAt. For each category, categoryViews holds its MessageTree and categoryPanels holds
 * the component placed into that tab's empty BorderLayout panel when the tab is shown. Every
 * addMessage variant does its work on the event dispatch thread, either directly or through
 * invokeAndWait, and then calls showTab, which creates the tab when needed. While there are no
 * tabs, the tabbed pane is swapped out for an empty label. Navigation methods act on the tree of
 * the selected tab.
 */
package com.borland.primetime.ide;

import com.borland.primetime.actions.ActionGroup;
import com.borland.primetime.actions.ActionPopupMenu;
import com.borland.primetime.actions.UpdateAction;
import com.borland.primetime.util.VetoException;
import com.borland.primetime.util.WeakValueHashMap;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

public class MessageView extends JPanel
{
  /**
   * These four actions fill the popup menu built in initUI.
   */
  BrowserAction clearAction = new ClearMessageAction(Messages.get(118), Messages.get(120).charAt(0), Messages.get(119));
  UpdateAction expandAction = new ExpandSelectedAction(this, Messages.get(218), Messages.get(220).charAt(0), Messages.get(219));
  UpdateAction nextAction = new NextSelectedAction(this, Messages.get(215), Messages.get(217).charAt(0), Messages.get(216));
  UpdateAction priorAction = new PriorSelectedAction(this, Messages.get(31), Messages.get(33).charAt(0), Messages.get(32));
  WeakValueHashMap weakCache = new WeakValueHashMap();
  /**
   * True only when the category's panel is a scroll pane around a MessageTree whose root has at
   * least one child; custom tabs and unknown categories give false.
   */
  public boolean hasMessages(MessageCategory category)
  {
    JComponent msgPanel = (JComponent)categoryPanels.get(category);
    if(msgPanel != null && msgPanel instanceof JScrollPane && ((JScrollPane)msgPanel).getViewport().getView() instanceof MessageTree) {
      MessageTree mt = (MessageTree)((JScrollPane)msgPanel).getViewport().getView();
      if(mt.getModel().getChildCount(mt.getModel().getRoot()) > 0)
        return true;
    } //if
    return false;
  } //hasMessages(MessageCategory)

  private void initUI() throws Exception
  {
    // The tabbed pane is not added to the panel here; emptyLabel holds the center until addTab
    // adds the first tab.
    tabs.setTabPlacement(JTabbedPane.BOTTOM);
    tabs.setModel(new TabSelectionModel(this));
    tabs.addChangeListener(new TabChangeListener(this));
    tabs.addMouseListener(new TabMouseListener(this));
    setLayout(new BorderLayout());
    add(emptyLabel, BorderLayout.CENTER);
    // The popup works on rootGroup, which holds actionGroup as a nested group containing the four
    // message actions in this order.
    popupMenu = new ActionPopupMenu(browser, rootGroup);
    rootGroup.add(actionGroup);
    actionGroup.add(nextAction);
    actionGroup.add(priorAction);
    actionGroup.add(expandAction);
    actionGroup.add(clearAction);
  }
  int indexOfCategory(MessageCategory cat)
  {
    return tabs.indexOfTab(cat);
  }
  /**
   * Creates the tree and its scroll pane together and records both, but adds no tab; showTab does
   * that.
   */
  MessageTree getOrCreateView(MessageCategory category)
  {
    Object result = categoryViews.get(category);
    if(result == null) {
      MessageTree view = new MessageTree(this, category);
      categoryViews.put(category, view);
      categoryPanels.put(category, new JScrollPane(view));
      return view;
    } //if
    return (MessageTree)result;
  } //getOrCreateView(MessageCategory)
  /**
   * Both maps are set to null rather than emptied.
   */
  void clearViews()
  {
    categoryViews = null;
    categoryPanels = null;
  } //clearViews()
  HashMap categoryViews = new HashMap();

  public static final MessageCategory CATEGORY_LOG =
    new MessageCategory(Messages.get(138));
  public static final MessageCategory CATEGORY_DEBUG =
    new MessageCategory(Messages.get(70));
  public static final MessageCategory CATEGORY_ERROR =
    new MessageCategory(Messages.get(88));
  public static final MessageCategory CATEGORY_EXCEPTION =
    new MessageCategory(Messages.get(89));
  public static final MessageCategory CATEGORY_COMPILER =
    new MessageCategory(Messages.get(46));
  public static final MessageCategory CATEGORY_TEST =
  new TestMessageCategory(Messages.get(295),
                          "This is the test tab");
  JLabel emptyLabel = new EmptyMessageLabel(Messages.get(165), JLabel.CENTER);
  JTabbedPane tabs = new JTabbedPane();
  HashMap categoryListeners = new HashMap();
  HashMap categoryPanels  = new HashMap();

  Browser browser;

  MessageView(Browser browser)
  {
    this.browser = browser;
    try {
      initUI();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * tabs and emptyLabel may be out of the component hierarchy at any moment, so they are updated
   * by hand. The null checks are needed because the JPanel constructor calls updateUI before these
   * fields are initialised.
   */
  public void updateUI()
  {
    super.updateUI();
    if(tabs != null)
      SwingUtilities.updateComponentTreeUI(tabs);
    if(emptyLabel != null)
      SwingUtilities.updateComponentTreeUI(emptyLabel);
  }
  Dimension minimumSize = new Dimension(100, 100);
  public Dimension getMinimumSize()
  {
    return minimumSize;
  } //getMinimumSize()
  ActionPopupMenu popupMenu;
  /** The ActionGroup containing all the menu actions. */
  ActionGroup actionGroup = new ActionGroup();

  ActionGroup rootGroup = new ActionGroup();

  /**
   * The convenience overloads build a Message and pass it to addMessage(cat, m), which adds it
   * with appendCat set to true.
   */
  public Message addMessage(MessageCategory cat, String display, Icon icon,
                            ActionListener msgAction)
  {
    Message m = new Message(display, icon, msgAction);
    return addMessage(cat, m);
  } //addMessage(MessageCategory, String, Icon, ActionListener)
  public Message addMessage(MessageCategory cat, String display,
                            ActionListener msgAction)
  {
    Message m = new Message(display, msgAction);
    return addMessage(cat, m);
  } //addMessage(MessageCategory, String, ActionListener)
  public Message addMessage(MessageCategory cat, String display, Icon icon)
  {
    Message m = new Message(display, icon);
    return addMessage(cat, m);
  } //addMessage(MessageCategory, String, Icon)
  public Message addMessage(MessageCategory cat, String display)
  {
    Message m = new Message(display);
    return addMessage(cat, m);
  } //addMessage(MessageCategory, String)
  /**
   * Off the event dispatch thread the caller blocks in invokeAndWait until the runnable has run.
   * Any exception from it is dropped, and the message is returned in every case.
   */
  public Message addMessage(MessageCategory cat, Message msg,
                            boolean appendCat)
  {
    if(SwingUtilities.isEventDispatchThread()) {
      MessageTree view = getOrCreateView(cat);
      view.addMessage(msg, appendCat);
      showTab(cat);
    }
    else
    {
      try
      {
        SwingUtilities.invokeAndWait(new AddMessageRunnable(this, cat, msg, appendCat));
      }
      catch(Exception e)
      {
      }
    } //else
    return msg;
  } //addMessage(MessageCategory, Message, boolean)
  public Message addMessage(MessageCategory cat, Message msg)
  {
    if(SwingUtilities.isEventDispatchThread()) {
      MessageTree view = getOrCreateView(cat);
      view.addMessage(msg, true);
      showTab(cat);
    }
    else
    {
      try
      {
        SwingUtilities.invokeAndWait(new AddMessageRunnable(this, cat, msg, true));
      }
      catch(Exception e)
      {
      }
    } //else
    return msg;
  } //addMessage(MessageCategory, Message)
  /**
   * Adds msg beneath parent in the category's tree; the thread handling is the same as for
   * top-level messages.
   */
  public Message addMessage(MessageCategory cat, Message parent, Message msg, boolean appendCat)
  {
    if(SwingUtilities.isEventDispatchThread()) {
      MessageTree view = getOrCreateView(cat);
      view.addMessage(parent, msg, appendCat);
      showTab(cat);
    }
    else
    {
      try
      {
          SwingUtilities.invokeAndWait(new AddMessageRunnable(this, cat, parent, msg, appendCat));
      }
      catch(Exception e)
      {
      }
    } //else
    return msg;
  } //addMessage(MessageCategory, Message, Message, boolean)
  public Message addMessage(MessageCategory cat, Message parent, Message msg)
  {
    if(SwingUtilities.isEventDispatchThread()) {
      MessageTree view = getOrCreateView(cat);
      view.addMessage(parent, msg, true);
      showTab(cat);
    }
    else
    {
      try
      {
          SwingUtilities.invokeAndWait(new AddMessageRunnable(this, cat, parent, msg, true));
      }
      catch(Exception e)
      {
      }
    } //else
    return msg;
  } //addMessage(MessageCategory, Message, Message)

  public static BrowserAction ACTION_PriorMessage = new PriorMessageAction(Messages.get(193),
      Messages.get(195).charAt(0), Messages.get(194));

  public static BrowserAction ACTION_NextMessage = new NextMessageAction(Messages.get(161),
      Messages.get(163).charAt(0), Messages.get(162));

  public static BrowserAction ACTION_ExpandMessage = new ExpandMessageAction(Messages.get(93),
      Messages.get(95).charAt(0), Messages.get(94));

  /**
   * Makes the message pane visible, moves the selection back one message, runs that message's
   * action for the browser and expands it. It then restores the selection path saved before the
   * action and scrolls it into view, so the selection ends on the chosen node whatever the action
   * or expansion did to it.
   */
  public void selectPriorMessage()
  {
    MessageCategory cat = getActiveTab();
    if(cat != null) {
      Object o = categoryViews.get(cat);
      if(o instanceof MessageTree) {
        MessageTree tree = (MessageTree)o;
        if(!browser.isMessagePaneVisible()) browser.setMessagePaneVisible(true);
        tree.selectPriorMessage();
        Object n = tree.getLastSelectedPathComponent();
        if(n instanceof MessageNode) {
          TreePath selPath = tree.getSelectionPath();
          ((MessageNode)n).message.messageAction(browser);
          tree.expandMessage(((MessageNode)n).message);
          tree.setSelectionPath(selPath);
          tree.scrollPathToVisible(selPath);
        } //if
      } //if
    } //if
  } //selectPriorMessage()
  /**
   * Same steps as selectPriorMessage, but moving the selection forward.
   */
  public void selectNextMessage()
  {
    MessageCategory cat = getActiveTab();
    if(cat != null) {
      Object o = categoryViews.get(cat);
      if(o instanceof MessageTree) {
        MessageTree tree = (MessageTree)o;
        if(!browser.isMessagePaneVisible()) browser.setMessagePaneVisible(true);
        tree.selectNextMessage();
        Object n = tree.getLastSelectedPathComponent();
        if(n instanceof MessageNode) {
          TreePath selPath = tree.getSelectionPath();
          ((MessageNode)n).message.messageAction(browser);
          tree.expandMessage(((MessageNode)n).message);
          tree.setSelectionPath(selPath);
          tree.scrollPathToVisible(selPath);
        } //if
      } //if
    } //if
  } //selectNextMessage()
  /**
   * Expands the selected message without running its action, keeping the selection and scrolling
   * to it.
   */
  public void expandSelectedMessage()
  {
    MessageCategory cat = getActiveTab();
    if(cat != null) {
      Object o = categoryViews.get(cat);
      if(o instanceof MessageTree) {
        MessageTree tree = (MessageTree)o;
        if(!browser.isMessagePaneVisible()) browser.setMessagePaneVisible(true);
        Object n = tree.getLastSelectedPathComponent();
        if(n instanceof MessageNode) {
          TreePath selPath = tree.getSelectionPath();
          tree.expandMessage(((MessageNode)n).message);
          tree.setSelectionPath(selPath);
          tree.scrollPathToVisible(selPath);
        } //if
      } //if
    } //if
  } //expandSelectedMessage()

  /**
   * If the category has a tab, its panel is created when missing, as a new MessageTree in a scroll
   * pane, moved into the tab's container, selected and made visible. A custom panel stored by
   * addCustomTab is used as it is.
   */
  public void showTab(MessageCategory cat)
  {
    synchronized(tabs) {
      int ndx = indexOfCategory(cat);
      JComponent panel;
      if(ndx > -1) {
        Container tabCont = (Container)tabs.getComponentAt(ndx);
        panel = (JComponent)categoryPanels.get(cat);
        if(panel == null) {
          MessageTree view = new MessageTree(this, cat);
          categoryViews.put(cat, view);
          panel = new JScrollPane(view);
          categoryPanels.put(cat, panel);
        } //if
        tabCont.add(panel, BorderLayout.CENTER);
        if(tabs.getSelectedIndex() != ndx) tabs.setSelectedIndex(ndx);
        if(!browser.isMessagePaneVisible()) browser.setMessagePaneVisible(true);
        tabs.validate();
        return;
      } //if
    } //synchronized
    // The category has no tab yet: add one and show it
    addTab(cat);
    // The recursion ends after one step because addTab has just created the tab, so the second
    // call takes the branch above.
    showTab(cat);
  } //showTab(MessageCategory)
  /**
   * Unregisters the category's listener and calls categoryClosing before the tab and its maps are
   * dropped. If a tab stays selected afterwards it is shown again; if none remain, the empty label
   * comes back and the message pane is hidden.
   */
  public void removeTab(MessageCategory cat) throws VetoException
  {
    synchronized(tabs) {
      int ndx = indexOfCategory(cat);
      if(ndx > -1) {
        PropertyChangeListener changeLis = (PropertyChangeListener)categoryListeners.get(cat);
        if(changeLis != null) {
          cat.removePropertyChangeListener(changeLis);
          categoryListeners.remove(cat);
        } //if 
        cat.categoryClosing();
        tabs.removeTabAt(ndx);
        if(categoryViews.get(cat) != null)
          categoryViews.remove(cat);
        categoryPanels.remove(cat);
        int selNdx = tabs.getSelectedIndex();
        if(selNdx > -1) {
          showTab((MessageCategory)tabs.getIconAt(selNdx));
          // Suppose there are three tabs and the selected tab 1 is removed: the former tab 2
          // slides into index 1 and becomes the selection. selNdx then equals ndx, so that newly
          // selected category gets categoryActivated.
          if(selNdx == ndx)
            ((MessageCategory)tabs.getIconAt(selNdx)).categoryActivated();
        } //if
        else if(tabs.getTabCount() < 1) {
          remove(tabs);
          add(emptyLabel, BorderLayout.CENTER);
          browser.setMessagePaneVisible(false);
        } //else
        validate();
        repaint();
      } //if
    } //synchronized
  } //removeTab(MessageCategory)
  /**
   * Returns null when no tab is selected.
   */
  public MessageCategory getActiveTab()
  {
    int ndx = tabs.getSelectedIndex();
    MessageCategory ret = null;
    if(ndx > -1 && ndx < tabs.getTabCount())
      ret = (MessageCategory)tabs.getIconAt(ndx);
    return ret;
  } //getActiveTab()
  public MessageCategory[] getTabs()
  {
    int count = tabs.getTabCount();
    MessageCategory[] ret = new MessageCategory[count];
    for(int i = 0; i < count; i++)
      ret[i] = (MessageCategory)tabs.getIconAt(i);
    return ret;
  } //getTabs()
  public int getTabCount()
  {
    return tabs.getTabCount();
  } //getTabCount()
  /**
   * The component is stored before addTab, so a later showTab finds it and uses it instead of
   * building a MessageTree. As a result, hasMessages gives false for this category, and the clear,
   * remove, collapse and expand calls do nothing.
   */
  public void addCustomTab(MessageCategory category, JComponent component)
  {
    categoryPanels.put(category, component);
    addTab(category);
  } //addCustomTab(MessageCategory, JComponent)
  /**
   * The first tab swaps the empty label for the tabbed pane. A category that already has a tab is
   * skipped, so it never gets a second tab or a second listener. The listener is kept in
   * categoryListeners so removeTab can unregister it. The new tab is not selected.
   */
  public void addTab(MessageCategory cat)
  {
    synchronized(tabs) {
      if(tabs.getTabCount() == 0) {
        remove(emptyLabel);
        add(tabs, BorderLayout.CENTER);
      } //if
      if(indexOfCategory(cat) < 0) {
        tabs.addTab(cat.getTitle(), cat, new JPanel(new BorderLayout()), cat.getToolTip());
        CategoryListener changeLis = new CategoryListener(this, cat);
        categoryListeners.put(cat, changeLis);
        cat.addPropertyChangeListener(changeLis);
        tabs.validate();
      } //if
    } //synchronized
  } //addTab(MessageCategory)
  /**
   * This and the following per-category calls do nothing when the category has no MessageTree,
   * whether it was never shown or is a custom tab.
   */
  public void clearMessages(MessageCategory category)
  {
    Object o = categoryViews.get(category);
    if(o instanceof MessageTree) {
      MessageTree mview = (MessageTree)o;
      mview.clearMessages();
    } //if
  } //clearMessages(MessageCategory)
  public void removeChildren(MessageCategory category, Message msg)
  {
    Object o = categoryViews.get(category);
    if(o instanceof MessageTree) {
      MessageTree mview = (MessageTree)o;
      mview.removeChildren(msg);
    } //if
  } //removeChildren(MessageCategory, Message)
  public void removeMessage(MessageCategory category, Message msg)
  {
    Object o = categoryViews.get(category);
    if(o instanceof MessageTree) {
      MessageTree mview = (MessageTree)o;
      mview.removeMessage(msg);
    } //if
  } //removeMessage(MessageCategory, Message)
  public void collapseMessage(MessageCategory category, Message msg)
  {
    Object o = categoryViews.get(category);
    if(o instanceof MessageTree) {
      MessageTree mview = (MessageTree)o;
      mview.collapseMessage(msg);
    } //if
  } //collapseMessage(MessageCategory, Message)
  public void expandMessage(MessageCategory category, Message msg)
  {
    Object o = categoryViews.get(category);
    if(o instanceof MessageTree) {
      MessageTree mview = (MessageTree)o;
      mview.expandMessage(msg);
    } //if
  } //expandMessage(MessageCategory, Message)

  static int pendingCount = 0;

  /**
   * Fixed actions that exercise the message view.
   */
  public static BrowserAction ACTION_TestMessageView =
    new TestMessageViewAction("Message", 'M', "Tests the MessageView");
  public static BrowserAction ACTION_TestMessageView1 =
    new TestMessageView1Action("Message1", '1', "Tests the MessageView");
  public static BrowserAction ACTION_TestMessageView2 =
    new TestMessageView2Action("Message2", '2', "Tests the MessageView");
  public static BrowserAction ACTION_TestMessageView3 =
    new TestMessageView3Action("Message3", '3', "Tests the MessageView");
}
