/*
 * Shows the response options held in a tokenized string attribute as readable choices, and turns
 * chosen labels back into tokens. Ten on/off flags pair a label and a flag token at the same
 * index. Three grouped settings (theme reuse, theme retention, reading from the queue) each map to
 * a set of tokens. The value getters and setters all work through the kbxResponseOptionsHolder
 * given to setHolder, comparing the options tokens with those of a companion mask.
 * getDisplayNameValues adds the decoded choices as indented name/value pairs after the
 * superclass's own pairs.
 */
package com.rallanix.roma.kbxplugin.Bsp.Attribute;

import com.rallanix.roma.kbxrom.Attribute.kbxTokenizedStringAttr;
import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.util.Vector;

public class kbxResponseOptionsAttr extends kbxTokenizedStringAttr {
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxResponseOptionsAttr");
    public static final String CLASSID = "1RsOAtt";
    /**
     * Resource keys for the ten flag labels. setLabels looks up these keys in this order, so index
     * 0 (USE_MESSAGE_ID) pairs with flag token msgid and index 9 (DISABLE_PROFILE) with
     * disableprofile.
     */
    public static final String USE_MESSAGE_ID = "1RsOAtt0";
    public static final String USE_CORRELATION_ID = "1RsOAtt1";
    public static final String ALLOW_NATIVE_MESSAGES = "1RsOAtt2";
    public static final String AUTO_ALLOCATE_BUFFER = "1RsOAtt3";
    public static final String WAIT = "1RsOAtt4";
    public static final String NO_NOTIFY_ON_ERROR = "1RsOAtt5";
    public static final String NO_ERROR_MGMT_SERVICE = "1RsOAtt6";
    public static final String USE_SIGNAL = "1RsOAtt7";
    public static final String ALLOW_TERMINATE = "1RsOAtt8";
    public static final String DISABLE_PROFILE = "1RsOAtt9";

    /**
     * Resource keys for the grouped choices and their headings. The value getters return, and the
     * value setters compare against, the resource strings looked up under these keys, not the keys
     * themselves.
     */
    public static final String USE_EXISTING_THEME = "1RsOAttA";
    public static final String USE_ANY_THEME = "1RsOAttB";
    public static final String NOT_USED = "1RsOAttC";
    public static final String LET_APPLICATION_DECIDE = "1RsOAttD";
    public static final String RETAIN_THEME = "1RsOAttE";
    public static final String CLOSE_THEME = "1RsOAttF";
    public static final String BROWSE_FIRST = "1RsOAttG";
    public static final String BROWSE_NEXT = "1RsOAttH";
    public static final String BROWSE_SAME = "1RsOAttI";
    public static final String READ_LAST = "1RsOAttJ";
    public static final String READ_NEXT = "1RsOAttK";
    public static final String ALWAYS_USE = "1RsOAttL";
    public static final String NEVER_USE = "1RsOAttM";
    public static final String THEME_REUSE = "1RsOAttN";
    public static final String THEME_RETENTION = "1RsOAttO";
    public static final String GET_MSG_FROM_Q = "1RsOAttP";

    /**
     * Flag tokens, aligned by index with m_vLabels. The two lists must stay the same length,
     * because getDisplayNameValues walks m_vLabels' size and reads m_vFlags at each index.
     */
    private Vector m_vFlags = new Vector();
    private Vector m_vLabels = new Vector();
    /**
     * Null until setHolder runs, and every value getter and setter dereferences it, so those calls
     * need a holder attached first.
     */
    private kbxResponseOptionsHolder m_oHolder = null;

    /**
     * Fills both lists here so labels and flags exist before any holder is attached.
     */
    public kbxResponseOptionsAttr(String p_name, String p_dn, String p_adn) {
        super(p_name, p_dn, p_adn);
        setLabels();
        setFlags();
    }

    public void setLabels() {
        m_oRas.Entry("setLabels()");
        // The size check keeps repeat calls, such as the one in getDisplayNameValues, from
        // appending a second set of labels.
        if (m_vLabels.size() == 0) {
            m_vLabels.addElement(kbxResources.getString("1RsOAtt0"));
            m_vLabels.addElement(kbxResources.getString("1RsOAtt1"));
            m_vLabels.addElement(kbxResources.getString("1RsOAtt2"));
            m_vLabels.addElement(kbxResources.getString("1RsOAtt3"));
            m_vLabels.addElement(kbxResources.getString("1RsOAtt4"));
            m_vLabels.addElement(kbxResources.getString("1RsOAtt5"));
            m_vLabels.addElement(kbxResources.getString("1RsOAtt6"));
            m_vLabels.addElement(kbxResources.getString("1RsOAtt7"));
            m_vLabels.addElement(kbxResources.getString("1RsOAtt8"));
            m_vLabels.addElement(kbxResources.getString("1RsOAtt9"));
        }
        m_oRas.ExitVoid("setLabels()");
        return;
    }

    public Vector getLabels() {
        return (Vector)m_oRas.InOutObject("getLabels()", m_vLabels);
    }

    public void setFlags() {
        m_oRas.Entry("setFlags()");
        // Same guard as setLabels, and the order here must match the label order.
        if (m_vFlags.size() == 0) {
            m_vFlags.addElement("msgid");
            m_vFlags.addElement("correlid");
            m_vFlags.addElement("allownative");
            m_vFlags.addElement("autoalloc");
            m_vFlags.addElement("wait");
            m_vFlags.addElement("nonotify");
            m_vFlags.addElement("noems");
            m_vFlags.addElement("signal");
            m_vFlags.addElement("allowterminate");
            m_vFlags.addElement("disableprofile");
        }
        m_oRas.ExitVoid("setFlags()");
        return;
    }

    public Vector getFlags() {
        return (Vector)m_oRas.InOutObject("getFlags()",  m_vFlags);
    }

    /**
     * The kbxResponseOptionsHolder constructor calls this with itself, and a later call replaces
     * the holder.
     */
    public void setHolder(kbxResponseOptionsHolder p_oHolder) {
        m_oRas.Entry("setHolder()");
        m_oHolder = p_oHolder;
        m_oRas.ExitVoid("setHolder()");
        return;
    }

    /**
     * Reports the choice for one flag token by comparing the options and mask token lists. Without
     * a mask only two answers are possible; with a mask, a token in neither list gives Let
     * Application Decide. Example: after the holder's setValue("wait", "Never Use"), wait is in
     * the mask but not in the options, so this returns the NEVER_USE label.
     */
    public String getFlagValue(String p_sToken){
        m_oRas.Entry("getFlagValue()");
        String sValue = "";
        Vector oTempVector = m_oHolder.getVector(m_oHolder.getOpts());

        // When the mask reports isNull, nothing can mark a flag as left open, so a token missing
        // from the options reads as Never Use.
        if (m_oHolder.getMask().isNull()) {
            if (oTempVector.contains(p_sToken)){
                sValue = kbxResources.getString("1RsOAttL");
            } else {
                sValue = kbxResources.getString("1RsOAttM");
            }
        } else {
            Vector oTempVector2 = m_oHolder.getVector(m_oHolder.getMask());
            if (oTempVector.contains(p_sToken)) {
                sValue = kbxResources.getString("1RsOAttL");	// Always Use
            } else {
                // Reached only when the token is not in the options, so presence in the mask alone
                // means the flag is excluded.
                if (oTempVector2.contains(p_sToken)) {
                    sValue = kbxResources.getString("1RsOAttM");	// Never Use
                } else {
                    sValue = kbxResources.getString("1RsOAttD");	//Let Application Decide
                }
            }
        }
        return m_oRas.ExitString("getFlagValue()", sValue);
    }

    /**
     * Turns a theme reuse label into tokens: the chosen token goes into the options and both theme
     * tokens into the mask. This method only adds tokens, so tokens from an earlier call stay in
     * place. p_sValue must be non-null, and a label that matches no branch changes nothing.
     */
    public void setThemeReuseValue(String p_sValue){
        m_oRas.Entry("setThemeReuseValue()");
        if (p_sValue.equals(kbxResources.getString("1RsOAttA"))) {	//"Use Existing Theme"
            m_oHolder.addToken(m_oHolder.getOpts(), "usetheme");
            m_oHolder.addToken(m_oHolder.getMask(), "usetheme");
            m_oHolder.addToken(m_oHolder.getMask(), "anytheme");
        } else {
            if (p_sValue.equals(kbxResources.getString("1RsOAttB"))) {	//"Use Any Theme"
                m_oHolder.addToken(m_oHolder.getOpts(), "anytheme");
                m_oHolder.addToken(m_oHolder.getMask(), "anytheme");
                m_oHolder.addToken(m_oHolder.getMask(), "usetheme");
            } else {
                // Puts both tokens in the mask and neither in the options, which
                // getThemeReuseValue reads back as NOT_USED when a mask exists.
                if (p_sValue.equals(kbxResources.getString("1RsOAttC"))) {	//"Not Used"
                    m_oHolder.addToken(m_oHolder.getMask(), "anytheme");
                    m_oHolder.addToken(m_oHolder.getMask(), "usetheme");
                } else {
                    if (p_sValue.equals(kbxResources.getString("1RsOAttD"))) {	//"Let Application Decide"
                        //nothing to do
                    }
                }
            }
        }
        m_oRas.ExitVoid("setThemeReuseValue()");
        return;
    }

    /**
     * Reads back what setThemeReuseValue wrote, checking usetheme before anytheme, so options
     * holding both give the USE_EXISTING_THEME label. Example: after setting the USE_ANY_THEME
     * label, the options hold anytheme and the mask holds both tokens, so this returns the
     * USE_ANY_THEME label.
     */
    public String getThemeReuseValue() {
        m_oRas.Entry("getThemeReuseValue()");
        String sThemeReuse = "";

        Vector oTempVector = m_oHolder.getVector(m_oHolder.getOpts());
        // Without a mask, having neither token can only mean NOT_USED.
        if (m_oHolder.getMask().isNull()) {
            if (oTempVector.contains("usetheme")) {
                sThemeReuse = kbxResources.getString("1RsOAttA");
            } else {
                if (oTempVector.contains("anytheme")) {
                    sThemeReuse = kbxResources.getString("1RsOAttB");
                } else {
                    sThemeReuse = kbxResources.getString("1RsOAttC");
                }
            }
        } else {
            Vector oTempVector2 = m_oHolder.getVector(m_oHolder.getMask());
            if (oTempVector.contains("usetheme")) {
                sThemeReuse = kbxResources.getString("1RsOAttA");
            } else {
                if (oTempVector.contains("anytheme")) {
                    sThemeReuse = kbxResources.getString("1RsOAttB");
                } else {
                    // NOT_USED needs both tokens in the mask; with one or none there, the choice
                    // is left to the application.
                    if (!oTempVector.contains("usetheme") && !oTempVector.contains("anytheme") && oTempVector2.contains("usetheme") && oTempVector2.contains("anytheme")) {
                        sThemeReuse = kbxResources.getString("1RsOAttC");
                    } else
                        sThemeReuse = kbxResources.getString("1RsOAttD");
                }
            }
        }
        return m_oRas.ExitString("getThemeReuseValue()", sThemeReuse);
    }

    /**
     * Same token scheme as setThemeReuseValue, with retaintheme and closetheme in place of
     * usetheme and anytheme.
     */
    public void setThemeRetentionValue(String p_sValue){
        m_oRas.Entry("setThemeRetentionValue()");
        if (p_sValue.equals(kbxResources.getString("1RsOAttE"))) {		//"Retain Theme"
            m_oHolder.addToken(m_oHolder.getOpts(), "retaintheme");
            m_oHolder.addToken(m_oHolder.getMask(), "retaintheme");
            m_oHolder.addToken(m_oHolder.getMask(), "closetheme");
        } else {
            if (p_sValue.equals(kbxResources.getString("1RsOAttF"))) {		//"Close Theme"
                m_oHolder.addToken(m_oHolder.getOpts(), "closetheme");
                m_oHolder.addToken(m_oHolder.getMask(), "closetheme");
                m_oHolder.addToken(m_oHolder.getMask(), "retaintheme");
            } else {
                if (p_sValue.equals(kbxResources.getString("1RsOAttC"))) {	//"Not Used"
                    m_oHolder.addToken(m_oHolder.getMask(), "closetheme");
                    m_oHolder.addToken(m_oHolder.getMask(), "retaintheme");
                } else {
                    if (p_sValue.equals(kbxResources.getString("1RsOAttD"))) {	//"Let Application Decide"
                        //nothing to do
                    }
                }
            }
        }
        m_oRas.ExitVoid("setThemeRetentionValue()");
        return;
    }

    /**
     * Works like getThemeReuseValue, with retaintheme taking priority when both tokens are in the
     * options.
     */
    public String getThemeRetentionValue() {
        m_oRas.Entry("getThemeRetentionValue()");
        String sThemeRetention = "";

        Vector oTempVector = m_oHolder.getVector(m_oHolder.getOpts());
        if (m_oHolder.getMask().isNull()) {
            if (oTempVector.contains("retaintheme")) {
                sThemeRetention = kbxResources.getString("1RsOAttE");
            } else {
                if (oTempVector.contains("closetheme")) {
                    sThemeRetention = kbxResources.getString("1RsOAttF");
                } else {
                    sThemeRetention = kbxResources.getString("1RsOAttC");
                }
            }
        } else {
            Vector oTempVector2 = m_oHolder.getVector(m_oHolder.getMask());
            if (oTempVector.contains("retaintheme")) {
                sThemeRetention = kbxResources.getString("1RsOAttE");
            } else {
                if (oTempVector.contains("closetheme")) {
                    sThemeRetention = kbxResources.getString("1RsOAttF");
                } else {
                    // NOT_USED needs both retention tokens in the mask; otherwise the result is
                    // LET_APPLICATION_DECIDE.
                    if (!oTempVector.contains("retaintheme") && !oTempVector.contains("closetheme") && oTempVector2.contains("retaintheme") && oTempVector2.contains("closetheme")) {
                        sThemeRetention = kbxResources.getString("1RsOAttC");
                    } else
                        sThemeRetention = kbxResources.getString("1RsOAttD");
                }
            }
        }
        return m_oRas.ExitString("getThemeRetentionValue()", sThemeRetention);
    }

    /**
     * Each of the four browse and read choices puts one token in the options and all four queue
     * tokens (peekfirst, peeknext, peeksame, getpeeked) in the mask. READ_NEXT adds no options
     * token, so only the full set in the mask tells it apart from Let Application Decide. p_sValue
     * must be non-null.
     */
    public void setGetMsgFromQValue(String p_sValue){
        m_oRas.Entry("setGetMsgFromQValue()");
        if (p_sValue.equals(kbxResources.getString("1RsOAttG"))) {		//Browse First
            m_oHolder.addToken(m_oHolder.getOpts(), "peekfirst");
            m_oHolder.addToken(m_oHolder.getMask(), "peekfirst");
            m_oHolder.addToken(m_oHolder.getMask(), "peeknext");
            m_oHolder.addToken(m_oHolder.getMask(), "peeksame");
            m_oHolder.addToken(m_oHolder.getMask(), "getpeeked");
        } else {
            if (p_sValue.equals(kbxResources.getString("1RsOAttH"))) {	//Browse Next
                m_oHolder.addToken(m_oHolder.getOpts(), "peeknext");
                m_oHolder.addToken(m_oHolder.getMask(), "peekfirst");
                m_oHolder.addToken(m_oHolder.getMask(), "peeknext");
                m_oHolder.addToken(m_oHolder.getMask(), "peeksame");
                m_oHolder.addToken(m_oHolder.getMask(), "getpeeked");
            } else {
                if (p_sValue.equals(kbxResources.getString("1RsOAttI"))) {	//Browse Same
                    m_oHolder.addToken(m_oHolder.getOpts(), "peeksame");
                    m_oHolder.addToken(m_oHolder.getMask(), "peekfirst");
                    m_oHolder.addToken(m_oHolder.getMask(), "peeknext");
                    m_oHolder.addToken(m_oHolder.getMask(), "peeksame");
                    m_oHolder.addToken(m_oHolder.getMask(), "getpeeked");
                } else {
                    if (p_sValue.equals(kbxResources.getString("1RsOAttJ"))) {	//Read Last
                        m_oHolder.addToken(m_oHolder.getOpts(), "getpeeked");
                        m_oHolder.addToken(m_oHolder.getMask(), "peekfirst");
                        m_oHolder.addToken(m_oHolder.getMask(), "peeknext");
                        m_oHolder.addToken(m_oHolder.getMask(), "peeksame");
                        m_oHolder.addToken(m_oHolder.getMask(), "getpeeked");
                    } else {
                        // Read Next is expressed only through the mask: all four tokens are there
                        // and none is in the options.
                        if (p_sValue.equals(kbxResources.getString("1RsOAttK"))) {	//"Read Next"
                            m_oHolder.addToken(m_oHolder.getMask(), "peekfirst");
                            m_oHolder.addToken(m_oHolder.getMask(), "peeknext");
                            m_oHolder.addToken(m_oHolder.getMask(), "peeksame");
                            m_oHolder.addToken(m_oHolder.getMask(), "getpeeked");
                        } else {
                            if (p_sValue.equals(kbxResources.getString("1RsOAttD"))) {	//"Let Application Decide"
                                //nothing to do
                            }
                        }
                    }
                }
            }
        }
        m_oRas.ExitVoid("setGetMsgFromQValue()");
        return;
    }

    /**
     * Checks the options in the fixed order peekfirst, peeknext, peeksame, getpeeked and returns
     * the label for the first one present. Example: options [peeksame, getpeeked] give the
     * BROWSE_SAME label.
     */
    public String getGetMsgFromQValue() {
        m_oRas.Entry("getGetMsgFromQValue()");
        String sMsgFromQ = "";

        Vector oTempVector = m_oHolder.getVector(m_oHolder.getOpts());
        if (m_oHolder.getMask().isNull()) {
            if (oTempVector.contains("peekfirst")) {
                sMsgFromQ = kbxResources.getString("1RsOAttG");
            } else {
                if (oTempVector.contains("peeknext")) {
                    sMsgFromQ = kbxResources.getString("1RsOAttH");
                } else {
                    if (oTempVector.contains("peeksame")) {
                        sMsgFromQ = kbxResources.getString("1RsOAttI");
                    } else {
                        // Without a mask, having no queue token at all reads as READ_NEXT.
                        if (oTempVector.contains("getpeeked")) {
                            sMsgFromQ = kbxResources.getString("1RsOAttJ");
                        } else
                            sMsgFromQ = kbxResources.getString("1RsOAttK");
                    }
                }
            }
        } else {
            Vector oTempVector2 = m_oHolder.getVector(m_oHolder.getMask());
            if (oTempVector.contains("peekfirst")) {
                sMsgFromQ = kbxResources.getString("1RsOAttG");
            } else {
                if (oTempVector.contains("peeknext")) {
                    sMsgFromQ = kbxResources.getString("1RsOAttH");
                } else {
                    if (oTempVector.contains("peeksame")) {
                        sMsgFromQ = kbxResources.getString("1RsOAttI");
                    } else {
                        if (oTempVector.contains("getpeeked")) {
                            sMsgFromQ = kbxResources.getString("1RsOAttJ");
                        } else {
                            // With a mask, READ_NEXT needs all four tokens there; if any one is
                            // missing, the result is LET_APPLICATION_DECIDE.
                            if (!oTempVector.contains("peekfirst") && !oTempVector.contains("peeknext") && !oTempVector.contains("peeksame") && !oTempVector.contains("getpeeked") &&
                                    oTempVector2.contains("peekfirst") && oTempVector2.contains("peeknext") && oTempVector2.contains("peeksame") && oTempVector2.contains("getpeeked")) {
                                sMsgFromQ = kbxResources.getString("1RsOAttK");
                            } else
                                sMsgFromQ = kbxResources.getString("1RsOAttD");
                        }
                    }
                }
            }
        }
        return m_oRas.ExitString("getGetMsgFromQValue", sMsgFromQ);
    }

    /**
     * Adds the superclass's pairs first. Then, if the options are present, it adds one pair per
     * flag followed by the three grouped settings, each name indented by five spaces.
     */
    public void getDisplayNameValues(Vector p_oNameValues) {
        m_oRas.Entry("getDisplayNameValues()");
        super.getDisplayNameValues(p_oNameValues);

        // These calls can be repeated because both setters fill only empty lists; they make sure
        // the lists are filled before they are indexed.
        setLabels();
        setFlags();

        // When the holder was built around this attribute, getOpts() returns this object. If it
        // reports isNull, only the superclass's pairs are added.
        if (!m_oHolder.getOpts().isNull()) {
            String sLabel = "";
            String sDecision = "";
            // Index i links the label at i with the flag token at i, in the order set by setLabels
            // and setFlags.
            for (int i=0; i<m_vLabels.size(); i++) {
                sLabel = (String)m_vLabels.elementAt(i);
                sDecision = getFlagValue((String)m_vFlags.elementAt(i));
                p_oNameValues.addElement( new kbxNameValuePair("     " + sLabel, sDecision));
            }
            p_oNameValues.addElement( new kbxNameValuePair("     " + kbxResources.getString("1RsOAttN"), getThemeReuseValue()));	//"Theme Reuse"
            p_oNameValues.addElement( new kbxNameValuePair("     " + kbxResources.getString("1RsOAttO"), getThemeRetentionValue()));	//"Theme Retention"
            p_oNameValues.addElement( new kbxNameValuePair("     " + kbxResources.getString("1RsOAttP"), getGetMsgFromQValue()));	//"Get Msg From Q"
        }
        m_oRas.ExitVoid("getDisplayNameValues()");
        return;
    }
}
