package unnamed;

import androidx.core.content.FileProvider;

public class BaseFileProvider extends FileProvider {
}
