package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import javax.swing.Icon;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *
 * This is the Customized kbxRadioButton of JRadioButton.
 * <p>
 * This class is a subclass of JRadioButton with just one more added
 * feature of returning an kbxDialogNotifier Object.
 *
 **/

public class kbxRadioButton
    extends JRadioButton
{
    public kbxRadioButton()
    {
        // Every constructor calls init() after super(...), so each button gets its own notifier.
        super();
        init();
        m_oRas.InOutVoid("kbxRadioButton()");
    }

    public kbxRadioButton(Icon icon)
    {
        super(icon);
        init();
        m_oRas.InOutVoid("kbxRadioButton(Icon)");
    }

    public kbxRadioButton(Icon icon, boolean state) {
        super(icon, state);
        init();
        m_oRas.InOutVoid("kbxRadioButton(Icon,boolean)");
    }

    public kbxRadioButton(String label) {
        super(label);
        init();
        m_oRas.InOutVoid("kbxRadioButton(String)");
    }

    public kbxRadioButton(String label, boolean state) {
        super(label, state);
        init();
        m_oRas.InOutVoid("kbxRadioButton(String,boolean)");
    }

    public kbxRadioButton(String label, Icon icon, boolean state ) {
        super(label, icon, state );
        init();
        m_oRas.InOutVoid("kbxRadioButton(String,Icon,boolean)");
    }

    /**
     * Return this object implementation of kbxDialogNotifier. A kbxDialogNotifier
     * object allows other object to be notified of changes to this object
     * value (state).
     */
    public kbxDialogNotifier getDialogNotifier()
    {
      // Returns the same notifier for the button's whole life.
      return m_dialogNotifier;
    }

    /**
     * kbxDialogNotifier implementation of a radio button whereby
     * we only notify listeners when the state really changes.
     */

    private static class LocalDialogNotifier
	extends kbxDialogNotifier
	implements ChangeListener
    {
      /**
       * ChangeEvents fire for any button model change, such as rollover, arm or press, not only
       * selection. Comparing with the last seen state notifies only on real selection changes.
       */
      boolean m_oldState;
      private final kbxRadioButton owner;

      public LocalDialogNotifier(kbxRadioButton owner)
      {
        super(owner);
        this.owner=owner;
        // The listener is registered before the initial state is read.
        owner.addChangeListener(this);
        // Seeding with the current state means a button built already selected does not notify on
        // its first event.
        this.m_oldState=this.owner.isSelected();
      }

      public void stateChanged(ChangeEvent e)
      {
	  boolean newState=this.owner.isSelected();
	  if(this.m_oldState != newState)
	  {
	    this.m_oldState=newState;
	    this.notifyChange();
	  }
      }
    }

  private void init()
  {
        m_dialogNotifier=new LocalDialogNotifier(this);
  }

  private LocalDialogNotifier m_dialogNotifier;
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxRadioButton");
}
