package fileload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import org.junit.Test;

public class FileLoaderFactoryTest {

  @Test
  public void decoderHandsBackTheGivenFile() {
    File file = new File("clip.mp4");
    FileLoaderFactory decoder = new FileLoaderFactory();
    assertTrue(decoder.handles(file, new Options()));
    Resource<File> resource = decoder.decode(file, 10, 10, new Options());
    assertSame(file, resource.get());
    assertEquals(File.class, resource.getResourceClass());
  }
}
