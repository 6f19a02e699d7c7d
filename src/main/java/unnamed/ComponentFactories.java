/*
 * Builds Firebase Component registrations that publish a VersionInfo for a library, with either a
 * fixed version string or one computed from the Android Context.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class ComponentFactories {


	public interface ContextConverter<T> {
		String convert(T contextObject);
	}

	public static Component<?> component(String libraryName, String version) {
		return Component.of(VersionInfo.create(libraryName, version), VersionInfo.class);
	}


	/**
	 * Declares Context as a required dependency, so the container must supply one; the converter
	 * runs inside the factory with that Context when the VersionInfo is built.
	 */
	public static Component<?> componentWithContext(final String libraryName, ContextConverter<Context> converter) {
		Component.Builder<VersionInfo> builder = Component.builder(VersionInfo.class);
		builder.add(Dependency.required(Context.class));
		builder.factory(container -> {
			Context context = container.get(Context.class);
			String version = converter.convert(context);
			return VersionInfo.create(libraryName, version);
		});
		return builder.build();
	}

}
