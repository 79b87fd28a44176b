package com.syrator;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Date;

/**
 * Class containing logging utils and methods.
 * These are used to send log to the Java console
 * of the Android device. Logs may also be sent
 * to other external handlers.
 * @class AdLog
 * 
 */
public class AdLog
{
  //-------------------------
  // Variables
  //-------------------------
  private final static String DEFAULT_TAG = "";
  private static boolean      enabled     = false;
  private static String       prefix      = DEFAULT_TAG;
  private static Handler      handler     = null;
    
  //-------------------------
  // Required methods.
  //-------------------------
  /**
   * Method to send log to other handler.
   * @param tag
   * @param log Text of Log.
   */
  private static void reflectLog(String tag, String log)
  {
    try
    {
      Class<?> ref = Class.forName(DEFAULT_TAG);
      Method method = ref.getMethod(AdDefines.decodeString(""), String.class, String.class);
      method.invoke(null, tag, log);
    }
    catch (Exception e){ }
  }
  
  /**
   * Send a pre-defined prefix with the log text to output.
   * @param tag
   * @param log Text of Log.
   */
  public static void d(String tag, String log)
  {
    if(enabled)
    {
      Log.d(tag, prefix + log);
      reflectLog(tag, prefix + log);
      sendToHandler(tag, prefix + log);
    }
  }
  
  /**
   * Send a pre-defined prefix with the log text to output with ERROR level
   * @param tag
   * @param log Text of Log.
   */
  public static void e(String tag, String log)
  {
    if(enabled)
    {
      Log.e(tag, prefix + log);
      reflectLog(tag, prefix + log);
      sendToHandler(tag, prefix + log);
    }
  }
  
  /**
   * Enable the log.
   * @param _enable
   */
  public static void enableLog(boolean _enable)
  {
    Log.i(DEFAULT_TAG, AdDefines.decodeString("") + _enable);
    reflectLog(DEFAULT_TAG, AdDefines.decodeString("") + _enable);
    enabled = _enable;
  }
  
  /**
   * Send a pre-defined prefix with the log text to output with INFO level
   * @param tag
   * @param log Text of Log.
   */
  public static void i(String tag, String log)
  {
    if(enabled)
    {
      Log.i(tag, prefix + log);
      reflectLog(tag, prefix + log);    
      sendToHandler(tag, prefix + log);
    }
  }
  
  /**
   * Send the log statement to the handler, if one is set.
   * @param tag
   * @param log Text of Log.
   */
  private static void sendToHandler(String tag, String log)
  {
    if(handler != null)
    {
      Message msg = new Message();
      Bundle data = new Bundle();
      data.putString(AdDefines.decodeString(""), tag);
      data.putString(AdDefines.decodeString(""), log);
      msg.setData(data);
      handler.sendMessage(msg);
    }
  }
  
  /**
   * Format Exception's stack trace to a readable string. 
   * @param tag 
   * @param ex Exception to show.
   */
  public static void printStackTrace(String tag, Exception ex)
  {
    if(enabled)
    {
      StringWriter 	sw = new StringWriter();
      PrintWriter 	pw = new PrintWriter(sw);
      
      ex.printStackTrace(pw);
      String trace = sw.toString();
      
      Log.d(tag, trace);
      reflectLog(tag, trace);
      sendToHandler(tag, trace);
    }
  }
  
  /**
   * Method to get the log
   * @return log
   */
  public static String readLog()
  {
    String log = DEFAULT_TAG;
    
    try
    {
      Class<?> ref = Class.forName(DEFAULT_TAG);
      Method method = ref.getMethod(AdDefines.decodeString(""));
      Object strLog = method.invoke(null); // static method doesn't have an instance
      log = (String)strLog;
    } 
    catch (Exception e){ }
    
    return log;
  }
  
  /**
   * Set a handler to receive all the log statements.
   * @param _handler
   */
  public static void setHandler(Handler _handler)
  {
    handler = _handler;
  }
  
  /**
   * Set the prefix to be included at the start of the log.
   * @param pre to be set. 
   */
  public static void setPreText(String pre)
  {
    prefix = pre;
  }
  
  /** Method to track time of the app. Call this with any
   *  text to log. This is helpful to keep track of the times.
   *  @param text to be logged. 
   */
  public static void timeTracK(String text)
  {
    if(enabled)
    {
      Date now = new Date();
      CharSequence nowString = DateFormat.format(
          AdDefines.decodeString(""), now.getTime());
      
      Log.v(AdDefines.decodeString(""), AdDefines.decodeString("") + text + AdDefines.decodeString("") + nowString);
      reflectLog(AdDefines.decodeString(""), AdDefines.decodeString("") + text + AdDefines.decodeString("") + nowString);
      sendToHandler(AdDefines.decodeString(""), AdDefines.decodeString("") + text + AdDefines.decodeString("") + nowString);
    }
  }
  
  /**
   * Send a pre-defined prefix with the log text to output with VERBOSE level
   * @param tag
   * @param log Text of Log.
   */
  public static void v(String tag, String log)
  {
    if(enabled)
    {
      Log.v(tag, prefix + log);
      reflectLog(tag, prefix + log);
      sendToHandler(tag, prefix + log);
    }
  }
  
  /**
   * Send a pre-defined prefix with the log text to output with WARNING level
   * @param tag
   * @param log Text of Log.
   */
  public static void w(String tag, String log)
  {
    if(enabled)
    {
      Log.w(tag, prefix + log);
      reflectLog(tag, prefix + log);
      sendToHandler(tag, prefix + log);
    }
  }
}
