package com.rallanix.roma.kxc;

/**
 * Identifies the business flow name and operation name of a business flow queue.
 * @see RomaContext#connect(java.lang.String, int, com.rallanix.roma.kxc.RomaSecurityDef, java.lang.String)
 * @see RomaContext#RomaContext(java.lang.String, int, com.rallanix.roma.kxc.RomaSecurityDef, java.lang.String)
 * @see RomaBusinessElement#connect(java.lang.String, int, com.rallanix.roma.kxc.RomaSecurityDef, java.lang.String)
 * @see RomaBusinessElement#RomaBusinessElement(java.lang.String, int, com.rallanix.roma.kxc.RomaSecurityDef, java.lang.String)
 */
public class RomaBusinessFlow implements Cloneable
{
  /**
   * Never null: both constructors and both setters turn a null argument into "".
   */
  private String m_flow = "";
  private String m_oper = "";

  /**
   * Instantiate a RomaBusinessFlow with the specified business flow name and an empty operation name
   *
   * @param  flow the business flow name
   */
  public RomaBusinessFlow(String flow)
  {
    if (flow != null) {
      m_flow = flow;
    }

  }

  /**
   * Instantiate a RomaBusinessFlow with the specified business flow name and operation name.
   *
   * @param  flow the business flow name
   * @param  oper the operation name
   */
  public RomaBusinessFlow(String flow, String oper)
  {
    if (flow != null) {
      m_flow = flow;
    }
    if (oper != null) {
      m_oper = oper;
    }

  }

  /**
   * CloneNotSupportedException cannot occur because the class implements Cloneable, so r is never
   * null. The name strings are copied as new String objects.
   */
  public Object clone()
  {
    RomaBusinessFlow r = null;
    try {
      r = (RomaBusinessFlow)super.clone();
      // copy the String objects..
      r.m_flow = new String(m_flow);
      r.m_oper = new String(m_oper);
    } catch (CloneNotSupportedException e) {
    }
    return r;
  }

  /**
   * Return the business flow name.
   *
   * @return the business flow name.
   */
  public String getFlowName()
  {
    return m_flow;
  }

  /**
   * Return the operation name.
   *
   * @return the operation name
   */
  public String getOperationName()
  {
    return m_oper;
  }

  /**
   * @param name the business flow name
   */
  public void setFlowName(String name)
  {
    // A null name is stored as "", keeping getFlowName non-null.
    m_flow = (name == null ? "" : name);

  }

  /**
   * @param name the operation name
   */
  public void setOperationName(String name)
  {
    m_oper = (name == null ? "" : name);

  }

};
