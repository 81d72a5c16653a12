package com.rallanix.roma.kbxrom.Util;

import java.util.Vector;

/**
 * A basic public preference with access to internals
 * 
 * 
 * This is a <code>kbxSimpleNameValuePair</code> with two new capabilities
 * 
 * <ul>
 *  <li>It has an array of valid values</li>
 *	<li>It has a list of listeners, so change in state can be reported</li>
 * </ul>
 * 
 * @see kbxSimpleNameValuePair
 */
public class kbxPublicPreference extends kbxSimpleNameValuePair {

	/** Preference TRUE index */
	public static final int PREF_TRUE		= 0;
	/** Preference FALSE index */	
	public static final int PREF_FALSE		= 1;
  
  /** an array of valid values */
	private String [] m_aValidValues;
  /** a basic list of listeners */
  private Vector m_vListener;

   
  /**
 	 * three parameter constructor
	 * 
	 * <p>
	 * <UL>
	 * <LI>A value of "TRUE" is converted to the first valid value
	 * </UL>
	 * 
	 * @param szName
	 *            (<code>String</code> ): preference/variable name
	 * @param szValue
	 *            (<code>String</code> ): initial value
	 * @param aValidValues
	 *            (<code>String[]</code> ): list of accepted values
	 */
  public kbxPublicPreference(String szName, String szValue, String [] aValidValues) {		
    // Only "TRUE" is mapped here, through the overriding setValue; "FALSE" and other text stay as
    // given. A null value throws NullPointerException.
    super(szName, szValue);
    m_aValidValues = aValidValues;
		// just incase input was garbage...
		if (szValue.equalsIgnoreCase("TRUE")) {
			setValue(m_aValidValues[kbxPublicPreference.PREF_TRUE]);
		}
    // The listener vector is created on the first addListener call; until then stateChange does
    // nothing.
    m_vListener = null;
  }

	/**
	 * two parameter constructor
	 * 
	 * <p>
	 * <UL>
   * <li>defaults value to first element of valid values array</li>
	 * </UL>
	 * 
	 * @param szName
	 *            (<code>String</code> ): preference/variable name
	 * @param aValidValues
	 *            (<code>String[]</code> ): list of accepted values
	 */
	public kbxPublicPreference(String szName, String [] aValidValues) {
    // The array must hold at least one value, because the preference starts at index PREF_TRUE.
    super(szName, aValidValues[kbxPublicPreference.PREF_TRUE]);
    // The caller's array is kept rather than copied, so preferences built from the same array
    // share it.
    m_aValidValues = aValidValues;
    m_vListener = null;
  }

	/**
	 * Default Constructor
	 * 
	 * <UL>
   *  <LI>setup for FALSE value only</LI>
	 * </UL>
	 */
  public kbxPublicPreference() {
    super();
    // Only index PREF_FALSE is filled; index PREF_TRUE stays null.
    m_aValidValues = new String [2];
    m_aValidValues[kbxPublicPreference.PREF_FALSE]  = "";
    m_vListener = null;
  }

	/**
	 * complete Replica Constructor 
	 * 
	 * @param rhsObject
	 *            (<code>kbxPublicPreference</code> ): preference node
	 *            data/object
	 */
  public kbxPublicPreference(kbxPublicPreference rhsObject) {
    super(rhsObject);
    // This shares the source's valid-value array; listeners are not copied.
    m_aValidValues = rhsObject.m_aValidValues;
    m_vListener = null;
  }


  /**
   * method to update the value
   * 
   * <UL>
   *  <LI>"TRUE" is converted to the value at index zero, "FALSE" to the value at index one</LI>
   *  <LI>Listeners are notified if the value changed</LI>
   * </UL>
   *
   * @param newState
   *            (<code>String</code> ): new value to set the preference
   */	
  public void setValue(String newState) {
    // The old value is captured first so the change test below compares against it. A null
    // argument throws NullPointerException.
    String state = getValue();
    if (newState.equalsIgnoreCase("TRUE")) {
      super.setValue(m_aValidValues[kbxPublicPreference.PREF_TRUE]);
    } else if (newState.equalsIgnoreCase("FALSE")) {
      super.setValue(m_aValidValues[kbxPublicPreference.PREF_FALSE]);
    } else {
      super.setValue(newState);
    }
    // The comparison ignores case, so a change only in letter case notifies no one.
    if (!state.equalsIgnoreCase(getValue())) stateChange();
  }
	

  /**
   * method to update the value by index of the valid values
   * 
   * <UL>
   *  <LI>Listeners are notified if the value changed</LI>
   * </UL>
   *
   * @param state
   *            (<code>int</code> ): new state to set the kbxPublicPreference
   * @see kbxPublicPreference#PREF_TRUE
   * @see kbxPublicPreference#PREF_FALSE
   */
  public void setValue(int state) {
    String oldState = getValue();
    // state must be a valid index into the valid-value array, or ArrayIndexOutOfBoundsException is
    // thrown. The "TRUE"/"FALSE" mapping does not apply here.
    super.setValue(m_aValidValues[state]);
    if (!oldState.equalsIgnoreCase(getValue())) stateChange();
  }
	
	/**
	 * method to get the valid values of the preference.
	 * 
	 * @return (<code>String[]</code>): potential states of the preference.
	 */
	public String[] getValidValues() {
		return m_aValidValues;
	}
	
	
	/**
	 * predicate to determine if the name matches the key, ignoring case.
	 * 
	 * @param szKey
	 *            (<code>String</code> ): key to compare
	 * @return (<code>boolean</code>): TRUE if the name matches
	 */
	public boolean equals(String szKey) {
    // This overloads rather than overrides Object.equals, so Hashtable and Vector lookups never
    // call it.
    boolean bTest = true;
      bTest = getName().equalsIgnoreCase(szKey);
    return bTest;
  }
	
	/**
	 * predicate to determine state of either of two values
	 * 
	 * 
	 * @return (<code>boolean</code>): TRUE if there are two valid values and
	 *            the value is the first one
	 */
	public boolean isTrue() {
    boolean bTest = false;
    int vSize =  m_aValidValues.length;
    // A preference with any other number of valid values is never true.
    if (vSize == 2) {
		    bTest = getValue().equalsIgnoreCase(m_aValidValues[kbxPublicPreference.PREF_TRUE]);
    }
    return bTest;
  }

	/**
	 * predicate to determine if the preference is in a given state
	 * 
	 * 
	 * @param state
	 *            (<code>String</code> ): state to test for
	 * @return (<code>boolean</code>): TRUE if the value matches, ignoring case
	 */
	public boolean isState(String state) {
    boolean bTest = false;
    // A null state gives false.
    bTest = getValue().equalsIgnoreCase(state);
    return bTest;
  }

  /**
  * add listener for this specific state change
  *
  * @param listener (<code>kbxPublicPrefListener</code>): listener to notify
  */
  public void addListener(kbxPublicPrefListener listener) {
    if (m_vListener == null) {
      m_vListener = new Vector(3,3);
    }
		// Duplicates are kept, so a listener added twice is notified twice.
		m_vListener.addElement(listener);		
	}
   	
  /**
  *
  * method to remove a specific listener
  *
  */
  public void removeListener(kbxPublicPrefListener listener) {
    if (m_vListener == null) {
      m_vListener = new Vector(3,3);
    }
 		// Only the first occurrence of the listener is removed.
 		m_vListener.removeElement(listener);		
	}
   
	/**
   * method that notifies all listeners of a state change in the preference
   */
  private void stateChange() {
    if (m_vListener != null) {
      
	    int iIndex = m_vListener.size();
	    // Listeners are called in the order they were added, on the thread that changed the value.
	    for (int iCount = 0; iCount < iIndex; iCount++) {
		    ((kbxPublicPrefListener) m_vListener.elementAt(iCount)).
				    preferenceStateChange(this);
	    }
    } 
  }

	
}
