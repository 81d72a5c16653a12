package com.rallanix.roma.kbxrom.Util;

/**
 *
 * kbxNameValuePair contains name and value pairs.
 *
 */

public class kbxNameValuePair extends kbxSimpleNameValuePair
{
//------------------------------------------------------------------------------
//                               V A R I A B L E S                             //

  private int     m_iState=0;
  private static kbxRasTrace m_oRas = new kbxRasTrace("kbxNameValuePair");

//------------------------------------------------------------------------------
//                               M E T H O D S                                 //

  /**
   * The default constructor
   */
  public kbxNameValuePair()
  {
      super();

      // set the state to a default reset
      m_iState = 0;
  }/* Constructor kbxNameValuePair() */

  /**
   * @param _name The name of the name value pair
   * @param _value The value for the name
   *
   */
  public kbxNameValuePair(String _name, String _value)
  {
    super(_name, _value);

    // State 0 is the default for every constructor that is not given one.
    m_iState = 0;

  }

  /**
   * @param _name The name of the name value pair
   * @param _value The value for the name
   * @param _iState The state for the nvp i.e., ADD, DELETE, MODIFY
   */
  public kbxNameValuePair(String _name, String _value, int _iState)
  {
    super(_name, _value);
    m_oRas.Entry("kbxNameValuePair(String, String, int)");
    // The state is stored as given; nothing here checks its value.
    m_iState = _iState;
    m_oRas.ExitVoid("kbxNameValuePair(String, String, int)");
  }

  /**
   * Copy constructor for kbxNameValuePair
   */
  public kbxNameValuePair(kbxNameValuePair inNvp)
  {
    super(inNvp);

    m_oRas.Entry("kbxNameValuePair(kbxNameValuePair)");
    
    // A copy keeps the source's state.
    m_iState = inNvp.m_iState;

    m_oRas.ExitVoid("kbxNameValuePair(kbxNameValuePair)");
  }

  /**
   * @param inTnvp simple kbxNameValuePair
   *
   */
  public kbxNameValuePair(kbxSimpleNameValuePair inTnvp)
  {
    super(inTnvp);

    m_oRas.Entry("kbxNameValuePair(kbxNameValuePair)");
    
    // A plain pair carries no state, so the default 0 is used.
    m_iState = 0;

    m_oRas.ExitVoid("kbxNameValuePair(kbxNameValuePair)");
  }
  
  
  /**
   * @return the state of this pair
   */
  public int getState()
  {
    return m_oRas.InOutInt("getState", m_iState);
  }



}/* public class kbxNameValuePair */
