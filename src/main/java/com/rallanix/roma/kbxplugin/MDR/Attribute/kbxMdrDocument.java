/*
 * Wraps a KrrJXmlDocDef message-format document definition, exposing its XML output settings as
 * getters and setters and as a list of labelled name/value pairs for display. Each accessor first
 * checks that the wrapped definition exists, then calls it inside a try block. A KrrJException is
 * printed through the shared static trace and replaced by a fallback value, never rethrown.
 * Setters turn blank strings into null and out-of-range codes into 0 before writing. Getters turn
 * stored codes and references into display strings, using keys that kbxResources resolves.
 */
package com.rallanix.roma.kbxplugin.MDR.Attribute;

import com.rallanix.roma.kbxrom.Util.kbxNameValuePair;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJMsgFormatFactory;
import com.rallanix.roma.krr.mf.KrrJXmlDocDef;
import com.rallanix.roma.krr.mf.KrrJXmlEntityDefId;
import com.rallanix.roma.krr.mf.KrrJXmlEntityDefRef;
import com.rallanix.roma.krr.mf.KrrJXmlSchemaDefId;
import com.rallanix.roma.krr.mf.KrrJXmlSchemaDefRef;

import java.util.Vector;

/**
 * Keeps its own typed reference to the same definition it passes to kbxMdrDataDef, so the
 * XML-specific calls below need no cast.
 */
public class kbxMdrDocument extends kbxMdrDataDef
{

  /**
   * Asks the factory singleton for a new, empty XML document definition. If that throws, m_oXmlDoc
   * stays null and null is passed to the parent. Every getter then returns its fallback value and
   * every setter does nothing.
   */
  public kbxMdrDocument() 
  {
    m_oRas.Entry("kbxMdrDocument()");

    try {
      m_oXmlDoc = KrrJMsgFormatFactory.getInstance().newXmlDoc();

    } catch (KrrJException ke) {
      m_oRas.PrintThrowable(ke);
    }

    // Sits outside the try, so the parent is always given a definition reference, even null after
    // a failed creation.
    super.setDataDef(m_oXmlDoc);

    m_oRas.ExitVoid("kbxMdrDocument()");
  }


  public kbxMdrDocument(KrrJXmlDocDef krrXmlDoc) 
  {
    // The super call has to be the first statement, so tracing begins only after the parent has
    // stored the definition. m_oRas is static and so already exists at this point.
    super(krrXmlDoc);

    m_oRas.Entry("kbxMdrDocument");
    m_oXmlDoc = krrXmlDoc;
    m_oRas.ExitVoid("kbxMdrDocument");
  }

  
  /**
   * Builds one labelled row per setting in a fixed order: 13 fixed rows, then one row for each
   * additional schema. For example, a document with two additional schemas yields 15 pairs. Labels
   * and yes/no/null texts come from kbxResources, using the key constants at the bottom of the
   * class.
   */
  public kbxNameValuePair[] getDisplayNameValues() 
  {
    m_oRas.Entry("getDisplayValues");
    Vector nvpList = new Vector();

    String value;

    // DOCUMENT_NAME
    value = this.getDocumentName();
    // getDocumentName gives "" rather than null when no name is stored, so an unnamed document is
    // shown with the NULL resource text.
    if ((value == null) || (value.length() == 0)) {
      value = kbxResources.getString(NULL);
    }
    nvpList.addElement(new kbxNameValuePair(
                            kbxResources.getString(DOCNAME),
                            value));

    // HANDLE_NAMESPACES
    boolean namespaceHandling = getHandleNamespaces();
    // Booleans appear as the YES or NO resource text. The namespace URI and prefix rows added next
    // pass their getter values unchanged, so they can hold null rather than the NULL text.
    if (namespaceHandling==true) {
      value = kbxResources.getString(YES);
    } else {
      value = kbxResources.getString(NO);
    }
    nvpList.addElement(new kbxNameValuePair(
                            kbxResources.getString(HANDLE_NS),
                            value));

    // NAMESPACE_URI
    nvpList.addElement(new kbxNameValuePair(
                            kbxResources.getString(NS_URI),
                            this.getNamespaceUri()));

    // NAMESPACE_PREFIX
    nvpList.addElement(new kbxNameValuePair(
                            kbxResources.getString(NS_PREFIX),
                            this.getNamespacePrefix()));

    // VALIDATION_TYPE
    nvpList.addElement(new kbxNameValuePair(
                            kbxResources.getString(VALIDATIONTYPE),
                            this.getValidationType()));

    // ENCODING
    nvpList.addElement(new kbxNameValuePair(
                            kbxResources.getString(ENCODING),
                            this.getEncoding()));

    // PRESERVEXMLSPACES
    boolean preservexmlspaces = getPreserveXmlSpaces();
    // The validation type and encoding rows above already hold display strings built by their own
    // getters, so no translation is needed for them here.
    if (preservexmlspaces==true) {
      value = kbxResources.getString(YES);
    } else {
      value = kbxResources.getString(NO);
    }
    nvpList.addElement(new kbxNameValuePair(
                            kbxResources.getString(PRESERVEXMLSPACES),
                            value));

    // FORMATMARGINS
    boolean formatmargins = getFormatMargins();
    if (formatmargins==true) {
      value = kbxResources.getString(YES);
    } else {
      value = kbxResources.getString(NO);
    }
    nvpList.addElement(new kbxNameValuePair(
                            kbxResources.getString(FORMATMARGINS),
                            value));

    // WRITE_DOCTYPE
    boolean writedoctype = getWriteDocTypeDeclaration();
    if (writedoctype==true) {
      value = kbxResources.getString(YES);
    } else {
      value = kbxResources.getString(NO);
    }
    nvpList.addElement(new kbxNameValuePair(
                            kbxResources.getString(WRITE_DOCTYPE),
                            value));

    // EXTERNALDTD
    value = this.getExternalDTDId();
    // An external DTD held in a form other than an id reference also reads as "" and so shows as
    // the NULL text.
    if ((value == null) || (value.length() == 0)) {
        value = kbxResources.getString(NULL);
    }
    nvpList.addElement(new kbxNameValuePair(
                            kbxResources.getString(EXTERNALDTD),
                            value));

    // INTERNALDTD
    value = this.getInternalDTD();
    if ((value == null) || (value.length() == 0)) {
        value = kbxResources.getString(NULL);
    }
    nvpList.addElement(new kbxNameValuePair(
                            kbxResources.getString(INTERNALDTD),
                            value));

    // SCHEMA_ID
    value = this.getSchemaId();
    // An empty schema id is shown as the NULL resource text, the same as an empty document name.
    if ((value == null) || (value.length() == 0)) {
        value = kbxResources.getString(NULL);
    }
    nvpList.addElement(new kbxNameValuePair(
                            kbxResources.getString(SCHEMA),
                            value));

    // WRITESCHEMALOCATION
    boolean writeschemalocation = getWriteSchemaLocation();
    if (writeschemalocation==true) {
      value = kbxResources.getString(YES);
    } else {
      value = kbxResources.getString(NO);
    }
    nvpList.addElement(new kbxNameValuePair(
                            kbxResources.getString(WRITE_SCHEMA_LOCATION),
                            value));

    // ADDITIONAL_SCHEMA
    String tag = kbxResources.getString(ADDITIONAL_SCHEMA);
    // getAdditionalSchemas never returns null, so this loop runs zero times when there are none.
    // Every added row uses the same ADDITIONAL_SCHEMA label.
    String[] additionalSchemas = this.getAdditionalSchemas();
    for (int i=0; i<additionalSchemas.length; i++) {
      nvpList.addElement(new kbxNameValuePair(  tag,
                                                additionalSchemas[i]));
    }

    // The untyped Vector is copied into a typed array. The trace exit call returns an Object
    // array, hence the cast back to kbxNameValuePair[].
    kbxNameValuePair[] arrayOfNameValues = new kbxNameValuePair[nvpList.size()];
    nvpList.copyInto(arrayOfNameValues);

    return 
        (kbxNameValuePair[])m_oRas.ExitObjectArray(
                                        "getDisplayValues",
                                        arrayOfNameValues);
  }

  /**
   * Returns the document name.
   */
  public String getDocumentName() 
  {
    // Returns "" in three cases: no definition, a null name, or a KrrJException from the
    // definition.
    m_oRas.Entry("getDocumentName");
    String value = "";

    if (m_oXmlDoc != null) {
      try {
        String sValue = m_oXmlDoc.docName();
        if (sValue!=null)
          value = sValue;

      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    return 
        m_oRas.ExitString("getDocumentName", value);
  }

  /**
   * Passes the name through as given. Unlike the other string setters, a blank name is not turned
   * into null here.
   */
  public void setDocumentName(String docName) 
  {
    m_oRas.Entry("setDocumentName");

    if (m_oXmlDoc != null) {
      try {
        m_oXmlDoc.setDocName(docName);

      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setDocumentName");
  }

  /**
   * Returns the document validation type.
   */
  public String getValidationType() 
  {
    // Returns a display string, not the int code. It gives "" with no definition, the UNDETERMINED
    // text for a code outside 0-3, and the UNKNOWN text on an exception. For example, a stored
    // code 2 reads as the VALIDATION_OUTPUT text.
    m_oRas.Entry("getValidationType");
    String value = "";

    if (m_oXmlDoc != null) {
      try {
        int iValue = m_oXmlDoc.validateType();

        switch (iValue) {
        case 0:
          value = kbxResources.getString(VALIDATION_NONE);
          break;
        case 1:
          value = kbxResources.getString(VALIDATION_INPUT);
          break;
        case 2:
          value = kbxResources.getString(VALIDATION_OUTPUT);
          break;
        case 3:
          value = kbxResources.getString(VALIDATION_INPUT_OUTPUT);
          break;
        default:
          value = kbxResources.getString(UNDETERMINED);
          break;
        }
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
        value = kbxResources.getString(UNKNOWN);
      }
    }

    return 
        m_oRas.ExitString("getValidationType", value);
  }

  /**
   * Sets the document validation type
   *
   * @param type Xml Document validation type
   *             (0-none, 1-input only, 2-output only, 3-both)
   */

  public void setValidationType(int type) 
  {
    m_oRas.Entry("setValidationType");

    if (m_oXmlDoc != null) {
      try {
        // Any code other than 0-3, such as 7 or -1, is written as 0. The caller has to pass the
        // int code, because the string from getValidationType cannot be fed back in.
        switch (type) {
        case 0:
        case 1:
        case 2:
        case 3:
          break;
        default:
          type = 0;
        }
        m_oXmlDoc.setValidateType(type);

      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setValidationType");
  }

  /**
   * A null stored encoding reads as the DEFAULT resource text and an exception reads as the
   * UNKNOWN text. Only a missing definition gives "".
   */
  public String getEncoding() 
  {
    m_oRas.Entry("getEncoding");
    String value = "";

    if (m_oXmlDoc != null) {
      try {
        String sValue = m_oXmlDoc.encoding();
        if (sValue != null)
          value = sValue;
        else
          value = kbxResources.getString(DEFAULT);

      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
        value = kbxResources.getString(UNKNOWN);
      }
    }

    return 
        m_oRas.ExitString("getEncoding", value);
  }

  public void setEncoding(String encoding) 
  {
    m_oRas.Entry("setEncoding");

    if (m_oXmlDoc != null) {
      try {

        // Matches "Default" in any letter case, the first entry of m_encodingList, as well as
        // blank input, and stores null. Choosing Default from the list therefore clears the
        // encoding, and getEncoding then reports the DEFAULT resource text rather than the literal
        // word.
        if (kbxStringEdits.isStringNullOrSpace(encoding) || 
            encoding.equalsIgnoreCase("Default")) {
          m_oXmlDoc.setEncoding(null);
        } else {
          m_oXmlDoc.setEncoding(encoding);
        }

      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setEncoding");
  }

  /**
   * Returns the static array itself, not a copy, so a caller that writes into it changes the list
   * for every later caller.
   */
  public static String[] getEncodingList() {
      return m_encodingList;
  }
  
  /**
   * Reads false when there is no definition or the call throws. The format-margins and
   * handle-namespaces getters follow the same rule.
   */
  public boolean getPreserveXmlSpaces() 
  {
    m_oRas.Entry("getPreserveXmlSpaces");
    boolean value = false;

    if (m_oXmlDoc != null) {
      try {
        value = m_oXmlDoc.preserveXmlSpaces();
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    return 
        m_oRas.ExitBoolean("getPreserveXmlSpaces", value);
  }

  /**
   * Does nothing when there is no definition. An exception is only printed, so the caller has no
   * sign that the write failed.
   */
  public void setPreserveXmlSpaces(boolean value) 
  {
    m_oRas.Entry("setPreserveXmlSpaces");

    if (m_oXmlDoc != null) {
      try {
        m_oXmlDoc.setPreserveXmlSpaces(value);
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setPreserveXmlSpaces");
  }

  public boolean getFormatMargins() 
  {
    m_oRas.Entry("getFormatMargins");
    boolean value = false;

    if (m_oXmlDoc != null) {
      try {
        value = m_oXmlDoc.formatMargins();
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    return 
        m_oRas.ExitBoolean("getFormatMargins", value);
  }

  public void setFormatMargins(boolean value) 
  {
    m_oRas.Entry("setFormatMargins");

    if (m_oXmlDoc != null) {
      try {
        m_oXmlDoc.setFormatMargins(value);
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setFormatMargins");
  }

  /**
   * Any stored type other than 1, for example 0 or 2, reads as false. The setter below only ever
   * writes 1 or 0, so saving false replaces a stored 2 with 0.
   */
  public boolean getWriteDocTypeDeclaration() 
  {
    m_oRas.Entry("getWriteDocTypeDeclaration");
    boolean value = false;

    if (m_oXmlDoc != null) {
      try {
        int iValue = m_oXmlDoc.dtdType();
        // DTD type 1 means a DOCTYPE declaration is written
        value = (iValue == 1);

      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    return 
        m_oRas.ExitBoolean("getWriteDocTypeDeclaration", value);
  }

  public void setWriteDocTypeDeclaration(boolean value) 
  {
    m_oRas.Entry("setWriteDocTypeDeclaration");

    if (m_oXmlDoc != null) {
      try {
        m_oXmlDoc.setDtdType(value ? 1 : 0);
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setWriteDocTypeDeclaration");
  }

  /**
   * Returns "" when the definition holds no internal DTD, so callers never see null while a
   * definition exists.
   */
  public String getInternalDTD() 
  {
    m_oRas.Entry("getInternalDTD");
    String value = "";

    if (m_oXmlDoc != null) {
      try {
        String sValue = m_oXmlDoc.internalDtd();
        if (sValue!=null)
          value = sValue;
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    return 
        m_oRas.ExitString("getInternalDTD", value);
  }

  public void setInternalDTD(String sValue) 
  {
    m_oRas.Entry("setInternalDTD");

    if (m_oXmlDoc != null) {
      try {
        // A null or blank value, as judged by kbxStringEdits.isStringNullOrSpace, is stored as
        // null, which clears the internal DTD.
        m_oXmlDoc.setInternalDtd(kbxStringEdits.isStringNullOrSpace(sValue) ? null : sValue);

      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setInternalDTD");
  }

  /**
   * Only a reference in id form yields a value. Any other form of reference, a null reference or a
   * null id all leave the result as "".
   */
  public String getExternalDTDId() 
  {
    m_oRas.Entry("getExternalDTDId");
    String value = "";

    if (m_oXmlDoc != null) {
      try {

        KrrJXmlEntityDefRef ref = m_oXmlDoc.externalDtd();
        if ((ref != null) && ref.isIdRef()) {
          KrrJXmlEntityDefId id = ref.idRef();
          if (id != null) {
            value = id.get();
          }
        }
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    return 
        m_oRas.ExitString("getExternalDTDId", value);
  }

  public void setExternalDTDId(String sValue) 
  {
    m_oRas.Entry("setExternalDTDId");

    if (m_oXmlDoc != null) {
      try {
        // Blank input removes the external DTD reference. Any other input is wrapped in a new id
        // and a new reference on each call.
        if (kbxStringEdits.isStringNullOrSpace(sValue)) {
          m_oXmlDoc.setExternalDtd(null);
        } else {
          KrrJXmlEntityDefId id = new KrrJXmlEntityDefId(sValue);
          KrrJXmlEntityDefRef odRef = new KrrJXmlEntityDefRef(id);
          m_oXmlDoc.setExternalDtd(odRef);
        }
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setExternalDTDId");
  }

  /**
   * Starts from null rather than "". It returns null with no definition, on an exception, or when
   * no URI is stored, and getDisplayNameValues passes that null through.
   */
  public String getNamespaceUri() 
  {
    m_oRas.Entry("getNamespaceUri");
    String value = null;

    if (m_oXmlDoc != null) {
      try {
        String sValue = m_oXmlDoc.namespaceUri();
        value = sValue;
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    return 
        m_oRas.ExitString("getNamespaceUri", value);
  }

  public void setNamespaceUri(String sValue) 
  {
    m_oRas.Entry("setNamespaceUri");

    if (m_oXmlDoc != null) {
      try {
        // Blank input is stored as null, so spaces are never kept as a namespace URI.
        if (kbxStringEdits.isStringNullOrSpace(sValue)) {
          m_oXmlDoc.setNamespaceUri(null);
        } else {
          m_oXmlDoc.setNamespaceUri(sValue);
        }
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setNamespaceUri");
  }

  /**
   * Like getNamespaceUri, this can return null, because the start value is null and the stored
   * prefix is used unchanged.
   */
  public String getNamespacePrefix() 
  {
    m_oRas.Entry("getNamespacePrefix");
    String value = null;

    if (m_oXmlDoc != null) {
      try {
        String sValue = m_oXmlDoc.namespacePrefix();
        value = sValue;
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    return 
        m_oRas.ExitString("getNamespacePrefix", value);
  }

  public void setNamespacePrefix(String sValue) 
  {
    m_oRas.Entry("setNamespacePrefix");

    if (m_oXmlDoc != null) {
      try {
        // Blank input is stored as null, the same rule as for the namespace URI.
        if (kbxStringEdits.isStringNullOrSpace(sValue)) {
          m_oXmlDoc.setNamespacePrefix(null);
        } else {
          m_oXmlDoc.setNamespacePrefix(sValue);
        }
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setNamespacePrefix");
  }

  /**
   * Reads false when there is no definition or the call throws.
   */
  public boolean getHandleNamespaces() 
  {
    m_oRas.Entry("getHandleNamespaces");
    boolean value = false;

    if (m_oXmlDoc != null) {
      try {
        value = m_oXmlDoc.handleNamespaces();
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    return 
        m_oRas.ExitBoolean("getHandleNamespaces", value);
  }

  public void setHandleNamespaces(boolean value) 
  {
    m_oRas.Entry("setHandleNamespaces");

    if (m_oXmlDoc != null) {
      try {
        m_oXmlDoc.setHandleNamespaces(value);
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setHandleNamespaces");
  }

  /**
   * Unlike getExternalDTDId, there is no isIdRef check: the id is taken straight from the schema
   * reference. It stays "" when there is no reference or no id.
   */
  public String getSchemaId() 
  {
    m_oRas.Entry("getSchemaId");
    String value = "";

    if (m_oXmlDoc != null) {
      try {

        KrrJXmlSchemaDefRef ref = m_oXmlDoc.xmlSchema();
        if (ref != null) {
          KrrJXmlSchemaDefId sdId = ref.idRef();
          if (sdId != null) {
            value = sdId.get();
          }
        }
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    return 
        m_oRas.ExitString("getSchemaId", value);
  }

  public void setSchemaId(String sValue) 
  {
    m_oRas.Entry("setSchemaId");

    if (m_oXmlDoc != null) {
      try {
        // Blank input removes the primary schema reference. Any other input is wrapped in a new
        // schema id and reference.
        if (kbxStringEdits.isStringNullOrSpace(sValue)) {
          m_oXmlDoc.setXmlSchema(null);
        } else {
          KrrJXmlSchemaDefRef odRef;
          odRef = new KrrJXmlSchemaDefRef(
              new KrrJXmlSchemaDefId(sValue));
          m_oXmlDoc.setXmlSchema(odRef);
        }
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setSchemaId");
  }

  public boolean getWriteSchemaLocation() 
  {
    m_oRas.Entry("getWriteSchemaLocation");
    // Starts from true, not false, so a missing definition or an exception reads as "write the
    // schema location", unlike the other boolean getters.
    boolean value = true;

    if (m_oXmlDoc != null) {
      try {
        value = m_oXmlDoc.getWriteSchemaLocation();
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    return 
        m_oRas.ExitBoolean("getWriteSchemaLocation", value);
  }

  public void setWriteSchemaLocation(boolean value) 
  {
    m_oRas.Entry("setWriteSchemaLocation");

    if (m_oXmlDoc != null) {
      try {
        m_oXmlDoc.setWriteSchemaLocation(value);
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setWriteSchemaLocation");
  }

  /**
   * Returns a list of additional XML Schemas. This is
   * represented as a list of its schemaIds
   */
  public String[] getAdditionalSchemas() 
  {
    // Maps each stored schema reference to its id string, keeping their order. The result is never
    // null: with no definition, or an exception before the array is allocated, an empty array is
    // returned.
    m_oRas.Entry("getAdditionalSchemas");
    String[] schemas = null;

    if (m_oXmlDoc != null) {
      try {
        KrrJXmlSchemaDefRef[] refs = m_oXmlDoc.additionalXmlSchemaList();

        schemas = new String[refs.length];
        for (int i=0; i<refs.length; i++) {
          schemas[i] = refs[i].idRef().get();
        }
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    if (schemas==null)
      schemas = new String[0];

    return 
     (String[])m_oRas.ExitObjectArray(
                    "getAdditionalSchemas",
                    schemas);
  }

  /**
   * Replaces the whole additional-schema list with one reference per given string, so an empty
   * array stores an empty list. Each reference is built directly from the string, not through a
   * KrrJXmlSchemaDefId as setSchemaId does.
   */
  public void setAdditionalSchemas(String[] scList) 
  {
    m_oRas.Entry("setAdditionalSchemas");

    if (m_oXmlDoc != null) {
      try {
        KrrJXmlSchemaDefRef[] refs = 
                            new KrrJXmlSchemaDefRef[scList.length];

        for (int i=0; i<scList.length; i++) {
          refs[i] = new KrrJXmlSchemaDefRef(scList[i]);
        }
        m_oXmlDoc.setAdditionalXmlSchemaList(refs);
      } catch (KrrJException ke) {
        m_oRas.PrintThrowable(ke);
      }
    }

    m_oRas.ExitVoid("setAdditionalSchemas");
  }

  /**
   * Names the shared trace instance m_oRas.
   */
  public final static String CLASSID = "kbxMdrDocument";

  /**
   * Resource keys for the value texts, looked up through kbxResources.getString. The keys below
   * 200 are used as displayed values, such as yes/no, null and validation names.
   */
  public final static String VALIDATION_NONE        = "kbxMdrDocument102";
  public final static String VALIDATION_INPUT       = "kbxMdrDocument104";
  public final static String VALIDATION_OUTPUT      = "kbxMdrDocument106";
  public final static String VALIDATION_INPUT_OUTPUT= "kbxMdrDocument108";
  public final static String UNKNOWN                = "kbxMdrDocument110";
  public final static String UNDETERMINED           = "kbxMdrDocument112";
  public final static String NULL                   = "kbxMdrDocument114";
  public final static String DEFAULT                = "kbxMdrDocument116";
  public final static String YES                    = "kbxMdrDocument118";
  public final static String NO                     = "kbxMdrDocument120";

  /**
   * Resource keys for the row labels in getDisplayNameValues. The order of the rows is set by that
   * method, not by the order of these constants.
   */
  public final static String DOCNAME                = "kbxMdrDocument202";
  public final static String HANDLE_NS              = "kbxMdrDocument204";
  public final static String NS_URI                 = "kbxMdrDocument206";
  public final static String NS_PREFIX              = "kbxMdrDocument208";
  public final static String VALIDATIONTYPE         = "kbxMdrDocument210";
  public final static String ENCODING               = "kbxMdrDocument212";
  public final static String PRESERVEXMLSPACES      = "kbxMdrDocument213";
  public final static String FORMATMARGINS          = "kbxMdrDocument214";
  public final static String WRITE_DOCTYPE          = "kbxMdrDocument216";
  public final static String EXTERNALDTD            = "kbxMdrDocument218";
  public final static String INTERNALDTD            = "kbxMdrDocument220";
  public final static String SCHEMA                 = "kbxMdrDocument222";
  public final static String WRITE_SCHEMA_LOCATION  = "kbxMdrDocument224";
  public final static String ADDITIONAL_SCHEMA      = "kbxMdrDocument225";

  /**
   * Encoding choices returned by getEncodingList. The first entry, "Default", is the one
   * setEncoding maps to a null stored encoding.
   */
  private static final String[] m_encodingList = {
                "Default",
                "US-ASCII",
                "UTF-8",
                "UTF-16",
                "ISO-8859-2",
                "ISO-8859-3",
                "ISO-8859-4",
                "ISO-8859-5",
                "ISO-8859-6",
                "ISO-8859-7",
                "ISO-8859-8",
                "ISO-8859-9",
                "ISO-8859-10",
                "ISO-8859-15",
                "IBM037",
                "IBM273",
                "IBM280",
                "IBM285",
                "IBM297",
                "IBM437",
                "IBM500",
                "IBM850",
                "IBM930",
                "IBM931",
                "IBM935",
                "IBM937",
                "IBM939",
                "IBM1027",
                "IBM1047",
                "IBM1140",
                "IBM037-S390",
                "IBM1047-S390",
                "IBM1140-S390",
                "MS874",
                "MS932",
                "MS936",
                "MS949",
                "MS950",
                "MS1250",
                "MS1251",
                "MS1252",
                "MS1253",
                "MS1254",
                "MS1255",
                "MS1256",
                "MS1257",
                "MS1258",
                "MS1361",
                "JapanEUC",
                "EUC-TW",
                "EuroShift-JIS"};

  /**
   * The same object given to the parent. It is null only if the no-argument constructor failed to
   * create one, or a null was passed in.
   */
  private KrrJXmlDocDef m_oXmlDoc;

  /**
   * Static, so every instance writes its entry, exit and exception traces through this one
   * instance.
   */
  private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

}
