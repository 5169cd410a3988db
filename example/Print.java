import com.veltetro.ksmile.KsmileStandaloneSetup;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xtext.resource.XtextResourceSet;

/**
 * Prints a Ksmile file back through the serializer, or its syntax and link errors.
 * Usage: java -cp ... example/Print.java FILE.ksmile
 */
public class Print {

	public static void main(String[] args) throws Exception {
		XtextResourceSet resourceSet = new KsmileStandaloneSetup().createInjectorAndDoEMFRegistration()
				.getInstance(XtextResourceSet.class);
		Resource resource = resourceSet.getResource(URI.createFileURI(args[0]), true);
		EcoreUtil.resolveAll(resource);
		if (!resource.getErrors().isEmpty()) {
			for (Resource.Diagnostic error : resource.getErrors())
				System.err.println(args[0] + ":" + error.getLine() + ": " + error.getMessage());
			System.exit(1);
		}
		resource.save(System.out, null);
	}
}
