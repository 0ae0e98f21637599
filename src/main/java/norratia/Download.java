/*
 * Downloads one file over HTTP on its own thread into a name.tmp file in the working directory,
 * and renames it to the final name only after the stream ends, so a failed or aborted run leaves
 * any existing file untouched. run drives the sequence and calls triggerUpdate for progress,
 * passing every window change through View.update. Interrupting the thread makes the read loop
 * throw, and the catch block then closes the streams, deletes the temporary file and enables
 * Finish.
 */
package norratia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;

public class Download extends Thread
{

	private String url;
	private String name;
	/**
	 * Kept as fields so the catch block can close whichever stream was opened before the failure.
	 */
	private FileOutputStream os;
	private InputStream is;

	public Download(String jurl)
	{
		url = jurl;
		name = jurl.substring(jurl.lastIndexOf("/") + 1);
	}

	@Override
	public void run()
	{
		File f = new File(name + ".tmp");
		try
		{
			Date startd = new Date();

			View.update(new View.updateComponent()
			{
				@Override
				public void update()
				{
					View.area().append("start downloading " + name + "\n");
				}
			});
			f.createNewFile();
			URL u = new URL(url);
			HttpURLConnection con = (HttpURLConnection) u.openConnection();
			con.setRequestMethod("POST");
			int i = 0;
			int downloaded = 0;
			int read = -1;
			// This is -1 when the server sends no length; the buffer choice below then always
			// picks 1024 bytes.
			int size = con.getContentLength();
			os = new FileOutputStream(f);
			is = con.getInputStream();
			while (true)
			{
				if (Thread.currentThread().isInterrupted())
				{
					throw new InterruptedException("user abort");
				}
				byte[] buffer;
				// Near the end it reads at most the remaining byte count: size 2500 with 2048 done
				// allocates 452 bytes.
				if ((size - downloaded) > 1024 || (size - downloaded) <= 0)
				{
					buffer = new byte[1024];
				}
				else
				{
					buffer = new byte[size - downloaded];
				}
				read = is.read(buffer);

				if (read < 0)
				{
					break;
				}
				else
				{

					os.write(buffer, 0, read);
					downloaded += read;
					// Progress is pushed on the first read and then every 50 reads, so at most 50
					// KiB apart, rather than on every read.
					if ((i % 50) == 0)
					{
						triggerUpdate(size, downloaded);
					}

					i++;
				}
			}
			is.close();
			os.close();
			triggerUpdate(size, downloaded);
			View.update(new View.updateComponent()
			{

				@Override
				public void update()
				{
					View.area().append("finished downloading " + name + "\n");
					View.finish().setEnabled(true);
					View.abort().setEnabled(false);
					View.area().append("moving " + name + ".tmp" +  " to " + name + "...\n");
				}
			});

			// The old file is deleted first because File.renameTo does not replace an existing
			// target on every platform.
			new File(name).delete();
			f.renameTo(new File(name));
			
			final Date endd = new Date();
			// Elapsed time in whole seconds, truncated.
			final int t = (int) (endd.getTime() - startd.getTime()) / 1000;
			View.update(new View.updateComponent()
			{

				@Override
				public void update()
				{
					View.area().append("update finished ( " + t + "s )\n");
				}
			});

		}
		catch (Exception e)
		{
			try
			{
				if (os != null)
					os.close();
				f.delete();
				if (is != null)
					is.close();
			}
			catch (Exception ex)
			{
			}
			String s = name + " not downloaded: \n";
			s += e.getClass() + "\n";
			s += e.getMessage() + "\n";
			final String d = s;
			View.update(new View.updateComponent()
			{
				@Override
				public void update()
				{
					View.area().append(d + "\n");

				}
			});

			View.update(new View.updateComponent()
			{
				@Override
				public void update()
				{
					View.finish().setEnabled(true);

				}
			});

		}

	}

	/**
	 * Size 3145728 with 1572864 downloaded gives "1.5 / 3.0 (50%)": the MiB values are rounded to
	 * two decimals and the percentage is truncated.
	 */
	private void triggerUpdate(int size, int downloaded)
	{
		final Integer pg =
				(int) (((float) downloaded / size) * 100);
		final Float s =
				Math.round(((float) size / 1024 / 1024) * 100) / 100f;
		final Float d =
				Math.round(((float) downloaded / 1024 / 1024) * 100) / 100f;
		final String l = (d + " / " + s + " (" + pg + "%)");

		View.update(new View.updateComponent()
		{
			@Override
			public void update()
			{
				View.bar().setString(l);
				View.bar().setValue(pg);
				View.bar().repaint();
			}
		});

	}
}
