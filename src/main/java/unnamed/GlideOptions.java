package unnamed;

/**
 * 传给ModelLoaderFactory的加载选项
 */
public class GlideOptions {
}
