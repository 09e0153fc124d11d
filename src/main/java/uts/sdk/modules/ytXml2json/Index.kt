/*
 * Converts an XML string into JSON text with a pull parser. XML2JsonString builds a parser over a
 * StringReader and hands it to parseXml, which runs parseNode2 and serializes the object it
 * returns. parseNode2 reads the events once and keeps a stack of JSONObjects whose top is the
 * element being filled. Any exception is logged and turns into an empty string.
 */
package uts.sdk.modules.ytXml2json

import io.dcloud.uts.console

import java.io.Reader
import java.io.StringReader
import java.util.Stack

import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

fun XML2JsonString(xmlString: String): String {
            try {
                // 创建一个 XMLPullParserFactory
                val factory = XmlPullParserFactory.newInstance()
                val parser = factory.newPullParser()
                val reader: Reader = StringReader(xmlString)
                parser.setInput(reader)
                return parseXml(parser)
            } catch (e: Throwable) {
                console.log("XML 解析失败: ${e.message}")
                return "";
            }
        }


fun XML2JsonStringByJs(xmlString: String): String {
            return XML2JsonString(xmlString);
        }
        
        /**
         * The root object has no name of its own, so the document element becomes its only key.
         * For example, <a x="1"><b>hi</b></a> yields {"a":{"x":"1","b":{"#text":"hi"}}}.
         */
        fun  parseNode2(parser: XmlPullParser):JSONObject? {
            // 根级对象
            val rootObj = JSONObject();
            // Starts from the parser's current event. A new parser reports START_DOCUMENT, which
            // no branch handles.
            var eventType = parser.eventType
            val stack = Stack<JSONObject>();
            stack.push(rootObj);

            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        val nodeName = parser.name;
                        val newObj = JSONObject();
                        for (i in 0 until parser.attributeCount) {
                            val attrName = parser.getAttributeName(i)
                            val attrValue = parser.getAttributeValue(i);
                            newObj.put(attrName, attrValue);
                        }
                        val parent = stack.peek();
                        // 如果已经存在相同名字，转换成数组存储
                        if (parent.has(nodeName)) {
                            val existing = parent.get(nodeName);
                            if (existing is JSONArray) {
                                existing.put(newObj);
                            } else {
                                val arr = JSONArray();
                                arr.put(existing);
                                arr.put(newObj);
                                parent.put(nodeName, arr);
                            }
                        } else {
                            parent.put(nodeName, newObj);
                        }
                        // The object is pushed even when it sits inside an array, so its children
                        // and text go into that same array element.
                        stack.push(newObj);
                    }
                    XmlPullParser.TEXT -> {
                        // Trimming drops whitespace-only text between tags. put replaces any
                        // earlier #text, so for <a>x<b/>y</a> only "y" is kept.
                        val text = parser.text.trim();
                        if (text.length != 0) {
                            val current = stack.peek();
                            current.put("#text", text);
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        // Each end tag pops what its start tag pushed, so the root stays at the
                        // bottom of the stack.
                        stack.pop();
                    }
                }
                eventType = parser.next();
            }

            return rootObj;
}

fun parseXml(parser: XmlPullParser): String {
          try {
                val rootObj = parseNode2(parser) ;
              if (rootObj != null && rootObj.toString() != null) {
                return rootObj.toString()
              }else{
                return ""
              }
            } catch (e: Throwable) {
              // This catch receives errors that next() raises inside parseNode2, such as errors
              // from malformed XML.
              console.log("XML 转换失败: ${e.message}")
              return ""
            }
   
}
