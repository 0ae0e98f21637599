/*
 * Collects log messages in a list until flush marks the log ready, and afterwards passes each one
 * straight to gdView's log panel. info, error and debug share that buffer-or-forward step under
 * the class lock. Debug output is dropped entirely unless gdSettings reports debug mode.
 */
package lanranex.view;

import lanranex.gdSettings;

import java.util.ArrayList;

public class Log {

	public static final int INFO = 0;
	public static final int ERR = 1;
	public static final int DEBUG = 2;

	private static ArrayList<Message> msgbuffer = new ArrayList<Message>();
	private static boolean ready = false;
	
	
	public synchronized static boolean isReady(){
		return ready;
	}
	
	public synchronized static void setReady(){
		ready = true;
	}

	

	// marks the log as ready and hands all buffered messages to the log panel
	public static void flush(){
		// Setting ready first sends messages logged from here on to the panel rather than the
		// buffer; call only after gdView has built the log panel, as logPanel() is null before.
		setReady();
		for(Message m:msgbuffer){
			gdView.logPanel().addMsg(m);
		}
	}

	
	public synchronized static void info( final String message ){
		Message m = new Message(INFO,message);
		if(!isReady()) msgbuffer.add(m);
		else gdView.logPanel().addMsg(m);
	}
	
	public synchronized static void info( final String caller, final String message ){
		Message m = new Message(INFO,message, caller);
		if(!isReady()) msgbuffer.add(m);
		else gdView.logPanel().addMsg(m);
	}
	
	
	public synchronized static void error( final String message, final Exception e ){
		Message m = new Message(ERR,message, e);
		if(!isReady()) msgbuffer.add(m);
		else gdView.logPanel().addMsg(m);
	}
	
	
	public synchronized static void debug( final String message ){
		debug(message, null );
	}
	
	public synchronized static void debug( final String message, final Exception e ){
		// Returning here means debug messages are neither buffered nor shown.
		if( !gdSettings.isDebug() ) return;
		Message m = new Message(DEBUG,message, e);
		if(!isReady()) msgbuffer.add(m);
		else gdView.logPanel().addMsg(m);
	}
	
	/**
	 * mode is INFO, ERR or DEBUG; each constructor sets at most one of caller or exception.
	 */
	public static class Message {
		
		private int mode;
		private String msg;
		private Exception e;
		private String caller;

		public Message( int mode, String msg, String caller ){
			this(mode, msg);
			this.caller = caller;
		}
		
		public Message( int mode, String msg, Exception e ){
			this(mode, msg);
			this.e = e;
		}
		public Message( int mode, String msg ){
			this.mode = mode;
			this.msg = msg;
		}
		
		public Exception getException(){
			return e;
		}
		public int getMode(){
			return mode;
		}
		public String getMessage(){
			return msg;
		}
		public String getMsg(){
			return getMessage();
		}
		
		public String getCaller(){
			return caller;
		}
	}
}
