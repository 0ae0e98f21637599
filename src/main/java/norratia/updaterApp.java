/*
 * Shows the window, decodes the second argument from Base64 into JSON describing the update, and
 * starts a Download thread for its URL; the first argument is only the current version shown in
 * the header. halt lets View's Abort button interrupt that thread through the static field t.
 */
package norratia;

import com.google.gson.Gson;

import lanranex.update.gdUpdate.UpdateData;

import org.apache.commons.codec.binary.Base64;

public class updaterApp
{
	private static Thread t;

	public static void main(final String[] args)
	{

		View.init();
		// Both the old version and the encoded data are required; without them only Finish is left
		// usable.
		if (args.length < 2)
		{

			View.update(new View.updateComponent()
			{
				public void update()
				{
					View.info().setText("----");
					View.area().append("Update not started...to few arguments \n");
					View.finish().setEnabled(true);
					View.abort().setEnabled(false);
				}
			});
			return;
		}


		try
		{
			// new String uses the platform default charset for the decoded bytes.
			String json = new String(Base64.decodeBase64(args[1]));
			Gson g = new Gson();
			UpdateData data = g.fromJson(json, UpdateData.class);

			System.out.println(args[0]);

			final String m = "updating Lanranex from v" + args[0] + " to " + " v"+ data.getProgramVersion();
			final String d = data.getDescription();
			
			View.update(new View.updateComponent()
			{
				public void update()
				{
					View.info().setText(m);
					View.description().setText(d);
				}
			});

			t = new Download(data.getUrl());
			t.start();
			
			
		}
		catch (Exception e)
		{ 
			View.update(new View.updateComponent()
			{
				public void update()
				{
					View.info().setText("----");
					View.area().append("Could not start update: \n");
					View.area().append(e.getClass() + " \n");
					View.area().append(e.getMessage() + " \n");
					View.area().append(e.getMessage() + " \n");
					
					View.finish().setEnabled(true);
					View.abort().setEnabled(false);
					
					
				}
			});

		}
	}
	
	/**
	 * Called only from the Abort handler; t is set once the download starts, and both paths that
	 * return without setting it disable Abort.
	 */
	public static void halt()
	{
		t.interrupt();
	}
}
