/*
 * Tests the Ksmile serializer through one Guice injector, built once by the standalone setup and
 * shared by both tests. The first test parses a sample text, resolves its links, changes one
 * library's major version and expects the serialized text to equal the input with only that
 * version changed. The second test builds a model by hand whose ImportLib has no name, and expects
 * serialization to throw.
 */
package com.veltetro.ksmile.serializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.inject.Injector;
import com.veltetro.ksmile.KsmileStandaloneSetup;
import com.veltetro.ksmile.ksmile.ImportLib;
import com.veltetro.ksmile.ksmile.KsmileFactory;
import com.veltetro.ksmile.ksmile.Model;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.resource.XtextResourceSet;
import org.eclipse.xtext.serializer.ISerializer;
import org.junit.Test;

public class KsmileSemanticSequencerTest {

	private static final Injector injector = new KsmileStandaloneSetup().createInjectorAndDoEMFRegistration();

	/**
	 * Its whitespace and line breaks must match the serializer's output exactly, because the first
	 * test compares whole strings.
	 */
	private static final String TEXT = "lib core version 1.4\n"
			+ "lib util version 2.0\n"
			+ "bundle release {\n\tgroup base {\n\t\tmodule io prefix com.veltetro.io\n\t\tmodule net\n\t}\n\texpand *\n}\n"
			+ "bundle extras { expand release.base.net }\n"
			+ "import core, util modules *\n"
			+ "import util modules release.base.io, release.base.net\n"
			+ "export release.base.io from release\n"
			+ "export *\n";

	@Test
	public void serializesEveryTypeAndFeedsImportLibInOrder() throws Exception {
		Resource resource = injector.getInstance(XtextResourceSet.class).createResource(URI.createURI("test.ksmile"));
		resource.load(new ByteArrayInputStream(TEXT.getBytes(StandardCharsets.UTF_8)), null);
		// Resolves cross-references such as release.base.net, so that link errors also show up in
		// getErrors before the assertion.
		EcoreUtil.resolveAll(resource);
		assertTrue(resource.getErrors().toString(), resource.getErrors().isEmpty());
		Model model = (Model) resource.getContents().get(0);
		// Index 1 is the util lib, so "version 2.0" becomes "version 7.0" and its minor part stays
		// 0.
		model.getLibs().get(1).setMajor(7);
		String text = injector.getInstance(ISerializer.class).serialize(model);
		assertEquals(TEXT.replace("version 2.0", "version 7.0"), text);
	}

	@Test
	public void reportsImportLibWithoutName() {
		Model model = KsmileFactory.eINSTANCE.createModel();
		ImportLib lib = KsmileFactory.eINSTANCE.createImportLib();
		lib.setMajor(1);
		model.getLibs().add(lib);
		try {
			injector.getInstance(ISerializer.class).serialize(model);
			fail("serialized an ImportLib without a name");
		} catch (RuntimeException e) {
			// Checks only this substring of the message.
			assertTrue(e.getMessage(), e.getMessage().contains("A value for feature 'name' is missing"));
		}
	}
}
