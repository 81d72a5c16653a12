package com.rallanix.roma.kxc;

/**
 * A trailer holding identification and security data.
 *
 */
public class RomaTrailer implements Cloneable {

    private int m_type;
    private int m_method;
    private byte[] m_data;



    /**
    * A trailer object is used to provide identification and security information
    * for a component when it participates in a workflow.
    *
    *
    * @param type type of trailer
    * @param method identifes the hashing / hmac / etc method used in trailer
    * @param data actual trailer data (containing all info)
    *
    */
    public RomaTrailer(int type, int method, byte[] data) {
        m_type=type;
        m_method=method;
        // The array is kept by reference and not copied, so a caller that later changes it changes
        // this trailer's data.
        m_data=data;
    }

    public Object clone() {
        RomaTrailer nt = null; // we will return a new trailer with clone values
        try {
        nt = (RomaTrailer)super.clone(); // clone top level values

        // now copy the trailer data
            if (m_data != null) {
            nt.m_data = new byte[m_data.length];
            for (int i=0;i<m_data.length;i++)  // copy each byte
            nt.m_data[i]=m_data[i];
            }
         } catch (CloneNotSupportedException x) {}

        return nt;
    }


    /**
    * getData() returns the actual bytes that make up the trailer.
    *
    * @return byte[] data
    */
    public byte[] getData() {
        // Returns the stored array itself, so writes to the result alter the trailer.
        return m_data;
    }

    /**
    * getMethod() returns the trailer method
    *
    * @return int method
    */
    public int getMethod() {
        return m_method;
    }


    /**
    * getType() returns the trailer type
    *
    * @return int type
    */
    public int getType() {
        return m_type;
    }


    /**
    * setData sets the trailer data
    *
    * @param data a byte array of trailer data
    */
    public void setData(byte[] data) {
        // Replaces the stored reference without copying; null is stored as given.
        m_data=data;
    }



    /**
    * setMethod sets the trailer method
    *
    * @param md method
    */
    public void setMethod(int md) {
        m_method=md;
    }



    /**
    * setType sets the trailer type
    *
    * @param type
    */
    public void setType(int type) {
        m_type=type;
    }


}
